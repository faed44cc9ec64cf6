// Stand-in for the ads SDK's flag holder used by ActionHolder.loadAd (flag off).
package com.google.android.gms.internal.ads;

public class lh {
    public static lh j = new lh();

    public Object s() {
        return Boolean.FALSE;
    }
}
