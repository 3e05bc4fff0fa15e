/*
 * Loads a path or URL into an ImageView with Glide, center-cropped, showing placeHolder while
 * loading and again if loading fails.
 */
package com.welberix.youyipai.widget.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void loadImage(final Context context, final ImageView imageView, final String path, int placeHolder) {
        RequestOptions options = new RequestOptions().placeholder(placeHolder).centerCrop().error(placeHolder);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
