package com.taltario.up7723.apps.speedupbox;

import androidx.lifecycle.ViewModel;

/**
 * 加速盒子页的数据
 */
public class SPUpBoxViewModel extends ViewModel {
}
