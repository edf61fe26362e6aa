/*
 * Holds the start configuration of the game the built-in emulator is running, in one process-wide
 * instance reached through Companion.getInstance. The value stays null until setStartConfig is
 * called, and each call replaces it.
 */
package com.taltario.up7723.game.emulator;

import com.taltario.up7723.game.emulator.bean.EmulatorStartConfig;

/**
 * 内置模拟器（Lemuroid）当前游戏的启动配置
 */
public class EmulatorUtils {
    private static final EmulatorUtils instance = new EmulatorUtils();

    private EmulatorStartConfig startConfig;

    public static class Companion {
        public static EmulatorUtils getInstance() {
            return instance;
        }
    }

    public EmulatorStartConfig getStartConfig() {
        return startConfig;
    }

    /**
     * 模拟器启动游戏时写入，null 表示不限制菜单项
     */
    public void setStartConfig(EmulatorStartConfig startConfig) {
        this.startConfig = startConfig;
    }
}
