/*
 * Receives the ratio tapped in a RatioAdapter list.
 */
package ratio;

import app.aspect.AspectRatio;

public interface RatioListener {

    void onRatioSelected(AspectRatio ratio);
}
