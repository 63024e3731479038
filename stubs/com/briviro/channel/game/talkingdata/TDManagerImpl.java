/*
 * Every call is only logged except getPlayerId, which needs init to have opened the preferences
 * first and returns the stored UUID from then on.
 */
package com.briviro.channel.game.talkingdata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.briviro.channel.game.callback.talkingdata.TDManager;

import java.util.UUID;

/**
 * Stand-in for the TalkingData analytics plug-in (the analytics SDK is not here). It logs each
 * event and mission, and keeps a player id that it made once in SharedPreferences.
 */
public class TDManagerImpl implements TDManager {
    private static volatile TDManagerImpl mInstance = null;
    private SharedPreferences mPreferences;

    public static TDManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (TDManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new TDManagerImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init(Activity activity) {
        mPreferences = activity.getSharedPreferences("td_stub", Context.MODE_PRIVATE);
        Log("init");
    }

    @Override
    public void customEvent(String eventName, String eventValue) {
        Log("customEvent " + eventName + " = " + eventValue);
    }

    @Override
    public String getPlayerId() {
        String playerId = mPreferences.getString("player_id", null);
        if (playerId == null) {
            playerId = UUID.randomUUID().toString();
            mPreferences.edit().putString("player_id", playerId).apply();
        }
        return playerId;
    }

    @Override
    public void missionBegin(String missionId) {
        Log("missionBegin " + missionId);
    }

    @Override
    public void missionComplete(String missionId) {
        Log("missionComplete " + missionId);
    }

    @Override
    public void missionFail(String missionId, String cause) {
        Log("missionFail " + missionId + " " + cause);
    }

    private void Log(String msg) {
        System.out.println("TDManagerImpl------:" + msg);
    }
}
