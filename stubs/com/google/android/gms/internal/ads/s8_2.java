// Stand-in for the SQLite open-helper configuration (obfuscated, misfiled in the ads package).
package com.google.android.gms.internal.ads;

public class s8_2 {
}
