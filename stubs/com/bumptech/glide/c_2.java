// Stand-in for the renamed AppCompatResources.getDrawable helper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class c_2 {

    public static Drawable h(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
