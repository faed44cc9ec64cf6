// Stand-in for the ads SDK's ad-signals exception.
package com.google.android.gms.internal.ads;

public class za_2 extends Exception {

    public za_2(String message) {
        super(message);
    }
}
