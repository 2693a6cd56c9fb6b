package io.dcloud.uniplugin.bean;

/**
 * The video info object that VideoInfoBean holds: the same shape as the info of
 * MiniVideoInfoDataBean, under the name VideoInfoBean uses.
 */
public class Info extends MiniVideoInfoDataBean.DatasDTO.InfoDTO {
}
