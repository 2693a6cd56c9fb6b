/*
 * Holds three text values, goods_id, room_id and an image url, with plain accessors. CustomMsgBean
 * keeps one of these in its explainData field.
 */
package io.dcloud.uniplugin.bean;

public class ExplainBean {
    private String goods_id;
    private String room_id;
    private String live_adv_image_url;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getLive_adv_image_url() {
        return live_adv_image_url;
    }

    public void setLive_adv_image_url(String live_adv_image_url) {
        this.live_adv_image_url = live_adv_image_url;
    }
}
