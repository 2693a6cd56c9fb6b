package io.dcloud.uniplugin.bean;

/**
 * The reply of getMyMix as ComponentViewModel.getMyMix parses it; no caller reads a field of it.
 */
public class ReBroadCastBean {
}
