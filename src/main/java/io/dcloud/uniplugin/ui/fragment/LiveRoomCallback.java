/*
 * Single-method callback that hands one result of type T to its receiver.
 */
package io.dcloud.uniplugin.ui.fragment;

/**
 * 直播间业务回调接口
 */
public interface LiveRoomCallback<T> {

    void onCallback(T data);
}
