package com.briviro.channel.game.callback.sdk;

import android.app.Activity;

import com.briviro.channel.game.callback.utils.YeooGameExit;

/**
 * 联运SDK插件接口，由SDKImpl通过反射加载的联运SDK插件实现
 */
public interface SDKManager {
    void init(Activity activity);

    /**
     * The plug-in calls gameExit once the player has confirmed leaving the game.
     */
    void exit(YeooGameExit yeooGameExit);
}
