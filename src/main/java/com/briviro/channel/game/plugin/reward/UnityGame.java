/*
 * Plain mutable holder of three strings: a target class name, a method name and a value. All three
 * are null until their setters run.
 */
package com.briviro.channel.game.plugin.reward;

/**
 * 激励奖励回传Unity的目标：类名、方法名、参数
 */
public class UnityGame {
    private String className;
    private String methodName;
    private String value;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
