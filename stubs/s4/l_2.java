// Stand-in for Glide's DiskCacheStrategy constants under their renamed name (holds the real strategy).
package s4;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class l_2 {
    public static final l_2 b = new l_2(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy strategy;

    public l_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
