// Stand-in for Glide's RequestOptions under its renamed API (bridge to the real class).
package i5;

import com.bumptech.glide.request.RequestOptions;

public class e_2 extends RequestOptions {

    public e_2 d(s4.l_2 strategy) {
        diskCacheStrategy(strategy.strategy);
        return this;
    }
}
