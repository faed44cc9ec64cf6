// Stand-in for the ads SDK's obfuscated future success value.
package com.google.android.gms.internal.ads;

public class db_2 {
    public final Object result;
    public final int code;

    public db_2(Object result, int code) {
        this.result = result;
        this.code = code;
    }
}
