/*
 * Analytics plug-in contract that TDImpl forwards each call to unchanged: init, custom events, a
 * player id and mission progress.
 */
package com.briviro.channel.game.callback.talkingdata;

import android.app.Activity;

/**
 * TD-SDK插件接口，由TDImpl通过反射加载的TD-SDK插件实现
 */
public interface TDManager {
    void init(Activity activity);

    void customEvent(String eventName, String eventValue);

    String getPlayerId();

    void missionBegin(String missionId);

    void missionComplete(String missionId);

    void missionFail(String missionId, String cause);
}
