// Stand-in for the ads SDK's obfuscated settable future (holds the first value set).
package com.google.android.gms.internal.ads;

public class z91 {
    public Object value;

    public boolean o1(Object v) {
        if (value != null) {
            return false;
        }
        value = v;
        return true;
    }
}
