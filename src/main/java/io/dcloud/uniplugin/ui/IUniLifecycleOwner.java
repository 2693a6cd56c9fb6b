package io.dcloud.uniplugin.ui;

import androidx.lifecycle.LifecycleOwner;

/**
 * 基于官方Lifecycle框架的生命周期持有者
 */
public interface IUniLifecycleOwner extends LifecycleOwner {
    /**
     * 初始化
     */
    void initLifecycle();
}
