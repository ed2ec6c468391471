/*
 * Wraps one Glide request: it loads the url into the view and forwards Glide's request callbacks
 * to the caller's ImageLoad, which mirrors RequestListener without the return value.
 */
package com.drasanix.brazil.utils.imageutill;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadGlide {

    public interface ImageLoad {
        /**
         * e may be null, as Glide's own callback allows.
         */
        void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource);

        void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource);
    }

    /** Loads the url into the view with Glide and tells the listener how it went. */
    public void imageLoad(String url, ImageView imageView, Context context, ImageLoad imageLoad) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imageLoad.onLoadFailed(e, model, target, isFirstResource);
                // Returning false means the listener has not handled the failure, so Glide goes on
                // with its usual failure handling on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageLoad.onSuccess(resource, model, target, dataSource, isFirstResource);
                // Returning false lets Glide still set the loaded drawable into the view; true
                // would leave the view without it.
                return false;
            }
        }).into(imageView);
    }
}
