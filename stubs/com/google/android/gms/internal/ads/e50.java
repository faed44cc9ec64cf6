// Stand-in for the ads SDK's obfuscated settable future subclass.
package com.google.android.gms.internal.ads;

public class e50 extends z91 {
}
