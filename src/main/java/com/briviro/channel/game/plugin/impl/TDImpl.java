/*
 * Lazily created singleton that, on tdImplInit, loads the analytics plug-in class by name, takes
 * its static getInstance result as a TDManager and initialises it with the activity. The other
 * public methods are thin forwarders onto that one plug-in instance, passing arguments through
 * unchanged.
 */
package com.briviro.channel.game.plugin.impl;

import android.app.Activity;

import com.briviro.channel.game.callback.talkingdata.TDManager;

import java.lang.reflect.Method;

/**
 * Singleton facade over the TDManager that is loaded by reflection. Every public entry point logs
 * and returns while mTDManager is null; getPlayerId then returns null.
 */
public class TDImpl {
    private static volatile TDImpl mInstance = null;
    private TDManager mTDManager;

    /**
     * 获取实例
     * */
    public static TDImpl getInstance() {
        if (mInstance == null) {
            // The double null check, with the volatile field, lets only one instance be created
            // even if several threads call getInstance at once.
            synchronized (TDImpl.class) {
                if (mInstance == null) {
                    mInstance = new TDImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * TD-SDK初始化
     * */
    public void tdImplInit(Activity activity) {
        try {
            // The class is looked up by its full name at run time, so this compiles without the
            // plug-in; if it is absent the exception is printed and the null check below stops the
            // init.
            Class getInstanceClass = Class.forName("com.briviro.channel.game.talkingdata.TDManagerImpl");
            Method getInstanceMethod = getInstanceClass.getDeclaredMethod("getInstance");
            // The target is a static getInstance, hence invoke(null); a result of another type
            // throws ClassCastException, which the catch also takes.
            mTDManager = (TDManager) getInstanceMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mTDManager == null) {
            Log("TDManager初始化失败");
            return;
        }
        // A repeated tdImplInit calls init again, even on the manager loaded before if this lookup
        // failed.
        mTDManager.init(activity);
    }

    /**
     * 自定义事件
     * */
    public void customEvent(String eventName, String eventValue) {
        if (mTDManager == null) {
            Log("请先初始化TDManager");
            return;
        }
        mTDManager.customEvent(eventName, eventValue);
    }

    /**
     * 获取用户标识
     * */
    public String getPlayerId() {
        if (mTDManager == null) {
            Log("请先初始化TDManager");
            return null;
        }
        // Returns whatever the plug-in reports; GameActivityTest expects a non-null value that is
        // the same on repeated calls.
        return mTDManager.getPlayerId();
    }

    /**
     * 关卡开始
     * */
    public void missionBegin(String missionId) {
        if (mTDManager == null) {
            Log("请先初始化TDManager");
            return;
        }
        mTDManager.missionBegin(missionId);
    }

    /**
     * 关卡完成
     * */
    public void missionComplete(String missionId) {
        if (mTDManager == null) {
            Log("请先初始化TDManager");
            return;
        }
        mTDManager.missionComplete(missionId);
    }

    /**
     * 关卡失败
     * */
    public void missionFail(String missionId, String cause) {
        if (mTDManager == null) {
            Log("请先初始化TDManager");
            return;
        }
        mTDManager.missionFail(missionId, cause);
    }

    /**
     * Writes to standard output rather than android.util.Log, with a TDImpl prefix.
     */
    private void Log(String msg) {
        System.out.println("TDImpl" + "------:" + msg);
    }
}
