// Stand-in for Glide's RequestManager under its renamed API (wraps the real Glide.with).
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    public final RequestManager manager;

    public b_2(RequestManager manager) {
        this.manager = manager;
    }

    public static b_2 d(Context context) {
        return new b_2(Glide.with(context));
    }

    public j k(Class resourceClass) {
        return new j(manager.as(resourceClass));
    }
}
