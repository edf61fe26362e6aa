package com.taltario.up7723.bean;

/**
 * 沙盒（BlackBox）里的安装或启动事件，经 EventBus 发出
 */
public class BlackEventBean {
    private String packageName;

    public BlackEventBean(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
