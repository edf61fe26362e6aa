/*
 * Serializable switches for screenshot, sound and vibration. A feature is on when its getter
 * returns 1; a field that was never filled stays 0.
 */
package com.taltario.up7723.game.emulator.bean;

import java.io.Serializable;

/**
 * 内置模拟器启动游戏时的功能开关，值为 1 时开启
 */
public class EmulatorStartConfig implements Serializable {
    private int openScreenShot;
    private int openVoice;
    private int openShock;

    public int getOpenScreenShot() {
        return openScreenShot;
    }

    public int getOpenVoice() {
        return openVoice;
    }

    public int getOpenShock() {
        return openShock;
    }
}
