/*
 * UpLoadManager picks up a data package in START, moves it to PROGRESS, and ends it in SUCCESS or
 * FAILED; reset sets it to null.
 */
package com.taltario.up7723.http.upload;

/**
 * 数据包上传状态
 */
public enum ObbState {
    START, PROGRESS, SUCCESS, FAILED
}
