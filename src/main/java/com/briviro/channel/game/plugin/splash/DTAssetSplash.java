/*
 * Splash page whose image is decoded from a file in the app's assets each time show runs. The path
 * is relative to the assets root, and try-with-resources closes the stream after decoding.
 */
package com.briviro.channel.game.plugin.splash;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * assets 中的闪屏图
 */
public class DTAssetSplash extends DTSplash {
    private String mAssetPath;

    public DTAssetSplash(RelativeLayout layout, ImageView imageView, String assetPath) {
        super(layout, imageView);
        mAssetPath = assetPath;
    }

    @Override
    protected void setImage(Activity activity) {
        // An image that cannot be read leaves the image view as it was.
        try (InputStream is = activity.getAssets().open(mAssetPath)) {
            // decodeStream returns null for data it cannot decode, and that null is passed
            // straight to the image view.
            mImageView.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
