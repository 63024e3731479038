/*
 * Base for one splash page. show calls the subclass's setImage before making the layout visible,
 * so the image is in place when it appears; several pages may share one layout and image view.
 */
package com.briviro.channel.game.plugin.splash;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 一张闪屏图：放到图片控件上，并让闪屏布局可见
 */
public abstract class DTSplash {
    protected RelativeLayout mLayout;
    protected ImageView mImageView;

    public DTSplash(RelativeLayout layout, ImageView imageView) {
        mLayout = layout;
        mImageView = imageView;
    }

    public void show(Activity activity) {
        setImage(activity);
        mLayout.setVisibility(View.VISIBLE);
    }

    protected abstract void setImage(Activity activity);
}
