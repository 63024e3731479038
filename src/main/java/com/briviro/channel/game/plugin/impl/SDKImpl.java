/*
 * Lazily created singleton that loads the channel SDK plug-in by class name at run time and
 * forwards calls to it. sdkImplInit resolves the class, calls its static getInstance, keeps the
 * result and initialises it with the activity. exit forwards only after that has succeeded at
 * least once.
 */
package com.briviro.channel.game.plugin.impl;

import android.app.Activity;

import com.briviro.channel.game.callback.sdk.SDKManager;
import com.briviro.channel.game.callback.utils.YeooGameExit;

import java.lang.reflect.Method;

/**
 * Singleton facade over the SDKManager that is loaded by reflection. Every public entry point
 * logs and returns while mSDKManager is null.
 */
public class SDKImpl {
    private static volatile SDKImpl mInstance = null;
    private SDKManager mSDKManager;

    /**
     * 获取实例
     * */
    public static SDKImpl getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two instances; volatile makes the finished instance visible to other
            // threads.
            synchronized (SDKImpl.class) {
                if (mInstance == null) {
                    mInstance = new SDKImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 联运SDK初始化
     * */
    public void sdkImplInit(Activity activity) {
        try {
            // Any reflection failure, such as the class not being packaged, is printed and leaves
            // mSDKManager as it was, which the check below handles.
            Class getInstanceClass = Class.forName("com.briviro.channel.game.sdk.SDKManagerImpl");
            Method getInstanceMethod = getInstanceClass.getDeclaredMethod("getInstance");
            // invoke(null) works because getInstance is static; a result that is not an SDKManager
            // throws ClassCastException, which the catch also takes.
            mSDKManager = (SDKManager) getInstanceMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mSDKManager == null) {
            Log("SDKManager初始化失败");
            return;
        }
        // If a later sdkImplInit fails to resolve the class, init is called again on the manager
        // kept from before.
        mSDKManager.init(activity);
    }

    /**
     * 退出游戏，由联运SDK确认后回调gameExit
     * */
    public void exit(YeooGameExit yeooGameExit) {
        if (mSDKManager == null) {
            Log("请先初始化SDKManager");
            return;
        }
        mSDKManager.exit(yeooGameExit);
    }

    private void Log(String msg) {
        System.out.println("SDKImpl" + "------:" + msg);
    }
}
