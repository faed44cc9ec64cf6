// Stand-in for the ads SDK's flag holder (the search-ad path flag).
package com.google.android.gms.internal.ads;

public final class ah {

    public static final ah d = new ah("");

    public final Object value;

    public ah(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
