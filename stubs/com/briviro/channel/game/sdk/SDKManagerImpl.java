/*
 * Logs every call to standard output; exit calls gameExit on its argument right away.
 */
package com.briviro.channel.game.sdk;

import android.app.Activity;

import com.briviro.channel.game.callback.sdk.SDKManager;
import com.briviro.channel.game.callback.sdk.channel.OPPOChannel;
import com.briviro.channel.game.callback.utils.YeooGameExit;

/**
 * Stand-in for the joint-operation channel SDK plug-in (the channel SDK is not here). It logs
 * what it receives and lets the game exit at once.
 */
public class SDKManagerImpl implements SDKManager, OPPOChannel {
    private static volatile SDKManagerImpl mInstance = null;

    public static SDKManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (SDKManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new SDKManagerImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init(Activity activity) {
        Log("init " + activity.getPackageName());
    }

    @Override
    public void exit(YeooGameExit yeooGameExit) {
        Log("exit");
        yeooGameExit.gameExit();
    }

    @Override
    public void oppoWindow(String adId) {
        Log("oppoWindow " + adId);
    }

    @Override
    public void oppoWindow(String type, String adId) {
        Log("oppoWindow " + type + " " + adId);
    }

    private void Log(String msg) {
        System.out.println("SDKManagerImpl------:" + msg);
    }
}
