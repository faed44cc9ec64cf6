// Stand-in for the ads SDK's obfuscated future failure value.
package com.google.android.gms.internal.ads;

public class lz0 {
    public final String message;
    public final int code;

    public lz0(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
