// Stand-in for Glide's RequestBuilder under its renamed API (wraps the real builder).
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

public final class j {
    public RequestBuilder builder;

    public j(RequestBuilder builder) {
        this.builder = builder;
    }

    public j E(Object model) {
        builder = builder.load(model);
        return this;
    }

    public j a(BaseRequestOptions options) {
        builder = builder.apply(options);
        return this;
    }

    public void C(ImageView imageView) {
        builder.into(imageView);
    }
}
