package io.dcloud.uniplugin.bean;

/**
 * A gift of the room's gift grid (datas.gift_list of getGiftList). gift_num is the count picked in
 * the grid (at least 1) and num the same count as text, as the gift message carries it.
 */
public class GiftBean {
    private String id;
    private String gift_name;
    private String gift_image;
    private String gift_image_gif;
    private String introduce;
    private int need_gold;
    private int gift_num = 1;
    private String num = "1";

    public String getId() {
        return id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_image() {
        return gift_image;
    }

    public String getGift_image_gif() {
        return gift_image_gif;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getNeed_gold() {
        return need_gold;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
