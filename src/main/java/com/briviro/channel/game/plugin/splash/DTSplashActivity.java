package com.briviro.channel.game.plugin.splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a full-screen splash from images under dtsdk/dt_splash_image plus numbered drawables.
 * Subclasses supply the background color and decide what happens when the splash ends.
 */
public abstract class DTSplashActivity extends Activity {
    private static final String SPLASH_IMAGE_PATH = "dtsdk/dt_splash_image";
    private static final String SPLASH_IMAGE_PREFIX_LAND = "splash_horizontal";//横屏
    private static final String SPLASH_IMAGE_PREFIX_PORT = "splash_vertical";//竖屏
    protected RelativeLayout mLayout;
    protected DTSplashSequence mSplashSequence = new DTSplashSequence();
    public abstract int getBackgroundColor();
    public abstract void onSplashStop();
    protected ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, which is called later in loadImage. Android rejects
        // window features requested after content is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLayout = new RelativeLayout(this);
        mLayout.setVisibility(View.INVISIBLE);
        mLayout.setBackgroundColor(getBackgroundColor());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mImageView = new ImageView(this);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLayout.addView(mImageView, imageParams);

        String imagePrefix = "dt_splash_image_";
        final int orientation = getResources().getConfiguration().orientation;

        int count = 0;
        String[] fileNames;
        List<String> namesPort = new ArrayList<>();
        List<String> namesLand = new ArrayList<>();
        try {
            fileNames = getAssets().list(SPLASH_IMAGE_PATH);
            // Names are matched by substring, so the marker may sit anywhere in a name. Names with
            // neither marker are ignored.
            for (String str : fileNames) {
                // 横屏
                if(str.contains(SPLASH_IMAGE_PREFIX_LAND)){

                    namesLand.add(str);
                } else if (str.contains(SPLASH_IMAGE_PREFIX_PORT)) { // 竖屏
                    namesPort.add(str);
                }
            }

        } catch (IOException e) {
            // Listing the assets failed, so the splash ends without any content being set.
            onSplashStop();
            return;
        }
        Arrays.sort(fileNames);
        for (String str : fileNames) {
            count++;
        }

        Object[] objectsLand = namesLand.toArray();
        Object[] objectsPort = namesPort.toArray();
        // This is plain string order, so splash_vertical_10 sorts before splash_vertical_2.
        // Zero-pad the numbers to keep the intended order.
        Arrays.sort(objectsLand);
        Arrays.sort(objectsPort);

        // Every orientation other than landscape, including undefined, uses the portrait images.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            loadImage(objectsLand, count,imagePrefix, params);
        }else{
            loadImage(objectsPort, count,imagePrefix, params);
        }
    }


    /**
     * 加载闪屏图
     */
    public void loadImage(Object[] objects, int count,String imagePrefix ,LayoutParams params){
        if (null == objects || objects.length == 0) {
            onSplashStop();
            return;
        }

        int index = 0;
        for (; index < objects.length; index++) {
            mSplashSequence.add(new DTAssetSplash(mLayout, mImageView, SPLASH_IMAGE_PATH + "/" + objects[index]));
        }

        // 资源图片的编号接在 assets 图片之后
        while (true) {
            // Drawable numbers continue from the asset count. With 3 asset images the first lookup
            // is dt_splash_image_3, then 4, and so on, stopping at the first missing number.
            int resId = getResources().getIdentifier(imagePrefix + index, "drawable",
                    getPackageName());
            if (resId == 0) {
                break;
            }
            mSplashSequence.add(new DTResSplash(mLayout, mImageView, resId));
            index++;
        }

        setContentView(mLayout, params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to this activity calls show again.
        mSplashSequence.show(this, new DTSplashListener() {
            @Override
            public void onFinish() {
                DTSplashActivity.this.onSplashStop();
            }
        });
    }
}
