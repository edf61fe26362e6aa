/*
 * Tracks the device's default network and sorts it into none, wifi, mobile or other. Each result
 * goes both to MyApplication.mNetworkType and to DownloadManager. init reads the current state
 * once, then registers a default-network callback that calls update on every capability change or
 * loss.
 */
package com.taltario.up7723.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.http.download.DownloadManager;

/**
 * 监听网络类型，更新 MyApplication.mNetworkType 和下载管理
 */
public enum NetWorkUtils {
    instance;

    public NetWorkUtils getManager() {
        return this;
    }

    public void init() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When offline, getActiveNetwork or its capabilities can be null, which update maps to
        // TYPE_NONE, so the type is set even before any callback fires.
        update(manager.getNetworkCapabilities(manager.getActiveNetwork()));
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                update(capabilities);
            }

            @Override
            public void onLost(Network network) {
                update(null);
            }
        });
    }

    void update(NetworkCapabilities capabilities) {
        // The checks run in order null, wifi, cellular, so a network with both wifi and cellular
        // transports counts as wifi, and anything else, such as ethernet, becomes TYPE_OTHER.
        DownloadManager.ConnectionType type;
        if (capabilities == null) {
            type = DownloadManager.ConnectionType.TYPE_NONE;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            type = DownloadManager.ConnectionType.TYPE_WIFI;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            type = DownloadManager.ConnectionType.TYPE_MOBILE;
        } else {
            type = DownloadManager.ConnectionType.TYPE_OTHER;
        }
        MyApplication.mNetworkType = type;
        DownloadManager.getInstance().setNetworkType(type);
    }
}
