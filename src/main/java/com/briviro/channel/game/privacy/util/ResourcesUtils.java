/*
 * Resolves resources by name with Resources.getIdentifier in the app's own package, for the layout
 * and id types.
 */
package com.briviro.channel.game.privacy.util;

import android.content.Context;

/**
 * 按名字查找应用包内的资源ID，找不到时返回0
 */
public class ResourcesUtils {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
