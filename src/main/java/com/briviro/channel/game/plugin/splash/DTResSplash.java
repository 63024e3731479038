/*
 * Splash page that shows a drawable given by resource id, applied to the image view each time show
 * runs.
 */
package com.briviro.channel.game.plugin.splash;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * drawable 资源中的闪屏图
 */
public class DTResSplash extends DTSplash {
    private int mResId;

    public DTResSplash(RelativeLayout layout, ImageView imageView, int resId) {
        super(layout, imageView);
        mResId = resId;
    }

    @Override
    protected void setImage(Activity activity) {
        mImageView.setImageResource(mResId);
    }
}
