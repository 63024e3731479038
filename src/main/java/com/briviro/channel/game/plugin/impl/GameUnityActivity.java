/*
 * Hosts the Unity player and exposes two FrameLayouts for ads. onCreate inflates the layout,
 * creates the UnityPlayer and adds it to the unity_view container, then looks up the banner and
 * centre containers. A subclass sees non-null fields only after super.onCreate returns.
 */
package com.briviro.channel.game.plugin.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.briviro.channel.game.plugin.R;
import com.unity3d.player.UnityPlayer;

/**
 * Unity页面：承载Unity画面，并提供广告挂载的容器
 */
public class GameUnityActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    /**
     * 横幅广告所挂在的位置
     */
    protected FrameLayout mRl;
    /**
     * 其他插屏广告所挂在的位置
     */
    protected FrameLayout adsOtherCenterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiya_unity_activity);
        // Creating the player makes this activity UnityPlayer.currentActivity.
        mUnityPlayer = new UnityPlayer(this);
        ((FrameLayout) findViewById(R.id.unity_view)).addView(mUnityPlayer);
        mRl = findViewById(R.id.rl);
        adsOtherCenterView = findViewById(R.id.ads_other_center);
    }
}
