// Stand-in for Firebase measurement's obfuscated logger level (misfiled in the ads package); logs through android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class mn {
    public final int level;
    public String lastMessage;

    public mn(int level) {
        this.level = level;
    }

    public void f(Object a, String msg) {
        log(msg + ": " + a);
    }

    public void g(Object a, String msg, Object b) {
        log(msg + ": " + a + ", " + b);
    }

    public void h(String msg) {
        log(msg);
    }

    public void i(String msg, Object a, Object b, Object c) {
        log(msg + ": " + a + ", " + b + ", " + c);
    }

    private void log(String msg) {
        lastMessage = msg;
        Log.println(level, "FA", msg);
    }
}
