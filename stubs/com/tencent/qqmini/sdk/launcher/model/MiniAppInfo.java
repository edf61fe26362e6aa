// Stand-in of the QQ mini-game SDK's MiniAppInfo: the app id and launch parameters of a mini game.
package com.tencent.qqmini.sdk.launcher.model;

public class MiniAppInfo {
    public String appId;
    public LaunchParam launchParam;

    public MiniAppInfo(String appId, LaunchParam launchParam) {
        this.appId = appId;
        this.launchParam = launchParam;
    }
}
