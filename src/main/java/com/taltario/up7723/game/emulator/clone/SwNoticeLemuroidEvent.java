/*
 * Commands sent from the in-game menu to the emulator; sound and vibration each come as an open
 * and close pair.
 */
package com.taltario.up7723.game.emulator.clone;

/**
 * 游戏内菜单发给内置模拟器的事件，经 EventBus 发出
 */
public enum SwNoticeLemuroidEvent {
    OpenAudio,
    CloseAudio,
    OpenShock,
    CloseShock,
    ScreenShot,
    EditGamePad,
    QuitGame
}
