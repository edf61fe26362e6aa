// Stand-in of the QQ mini-game SDK's LaunchParam: the scene a mini game is launched from.
package com.tencent.qqmini.sdk.launcher.model;

public class LaunchParam {
    public int scene;

    public LaunchParam(int scene) {
        this.scene = scene;
    }
}
