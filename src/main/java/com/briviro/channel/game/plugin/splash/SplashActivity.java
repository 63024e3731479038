/*
 * Launch splash on a black background; when the splash stops it opens GameActivity and finishes
 * itself, so Back does not return to it.
 */
package com.briviro.channel.game.plugin.splash;

import android.content.Intent;
import android.graphics.Color;

import com.briviro.channel.game.plugin.GameActivity;

/**
 * 启动闪屏：播放结束后进入游戏
 */
public class SplashActivity extends DTSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }
}
