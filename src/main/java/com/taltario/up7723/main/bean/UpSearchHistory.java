package com.taltario.up7723.main.bean;

import com.activeandroid.annotation.Table;

/**
 * UP 资源搜索的历史记录，列同 SearchHistory
 */
@Table(name = "UpSearchHistory")
public class UpSearchHistory extends SearchHistory {
}
