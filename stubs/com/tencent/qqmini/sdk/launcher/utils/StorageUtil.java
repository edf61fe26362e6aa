// Stand-in of the QQ mini-game SDK's StorageUtil: the SDK's SharedPreferences in the host's context.
package com.tencent.qqmini.sdk.launcher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

public class StorageUtil {

    public static SharedPreferences getPreference() {
        return AppLoaderFactory.g().getContext().getSharedPreferences("qqmini_sdk", Context.MODE_PRIVATE);
    }
}
