/*
 * Receives the ratio of a tapped FixedRatioAdapter row.
 */
package app.ratio;

import app.aspect.AspectRatio;

public interface OnRatioChangedListener {

    void onRatioChanged(AspectRatio ratio);
}
