// Stand-in for Material's text appearance attribute list (letterSpacing, lineHeight, app lineHeight).
package k8;

public final class a_2 {

    public static final int[] q = {android.R.attr.letterSpacing, android.R.attr.lineHeight, com.lanvivan.aiphotogenerator.R.attr.lineHeight};
}
