// Stand-in for emoji2's obfuscated metadata repository (typeface + glyph chars; misfiled in the ads package).
package com.google.android.gms.internal.ads;

public class zr {
    public Object A;
    public Object y;
}
