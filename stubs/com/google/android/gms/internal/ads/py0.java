// Stand-in for the ads SDK's obfuscated future callback (success / failure).
package com.google.android.gms.internal.ads;

public interface py0 {
    void c(Object o);

    void r(Throwable th);
}
