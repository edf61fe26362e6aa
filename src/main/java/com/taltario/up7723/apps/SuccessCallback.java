package com.taltario.up7723.apps;

public interface SuccessCallback {
    void onSuccess();
}
