/*
 * Carries one custom message of any kind. type holds a text value from the TYPE_ constants and
 * decides which of the other fields matter. Fields that a message does not use keep their
 * defaults: null for objects and strings, 0 or false for primitives. The Type enum repeats ten of
 * those values, and its toString returns the value text. explainData holds a nested ExplainBean,
 * and info holds a LiveRoomActivityBean.
 */
package io.dcloud.uniplugin.bean;

import com.google.gson.annotations.SerializedName;
import com.mivevio.live.data.bean.LiveRoomActivityBean;

public class CustomMsgBean {
    /**
     * 离开房间消息
     */
    public static final String TYPE_LEAVER = "leaveroom";
    /**
     * 进入房间消息
     */
    public static final String TYPE_ENTER = "enterRoom";
    /**
     * 提示消息
     */
    public static final String TYPE_TIP = "tip";
    /**
     * Same text as Type.GOODS and as the value getTypeBuyGoods returns. type is compared as exact
     * text, so a change here must also be made in the enum.
     */
    public static final String TYPE_BUY_GOODS = "buyingGoods";
    /**
     * 消息
     */
    public static final String TYPE_MSG = "message";
    /**
     * 接口发送消息-->商品列表等类
     */
    public static final String TYPE_REST_API_UPDATE_GOODS = "updateGoodsSort";
    /**
     * 接口发送消息-->添加商品
     */
    public static final String TYPE_REST_API_ADD_GOODS = "addGoods";
    /**
     * 接口发送消息-->删除商品
     */
    public static final String TYPE_REST_API_DELECT_GOODS = "delectGoods";
    /**
     * 接口发送消息-->讲解商品
     */
    public static final String TYPE_REST_API_EXPLAIN = "explanation";
    /**
     * 接口发送消息-->取消讲解
     */
    public static final String TYPE_REST_API_EXPLAIN_CANCEL = "cancelExplanation";
    /**
     * 接口发送消息-->打开红包
     */
    public static final String TYPE_REST_API_OPEN_RED = "openRedPacket";
    /**
     * 接口发送消息-->关闭红包
     */
    public static final String TYPE_REST_API_CLOSE_RED = "closeRedPacket";
    /**
     * 接口发送消息-->打开Big
     */
    public static final String TYPE_REST_API_OPEN_BIG = "openLuckyTurntable";
    /**
     * 接口发送消息-->关闭Big
     */
    public static final String TYPE_REST_API_CLOSE_BIG = "closeLuckyTurntable";
    /**
     * GIFT through FOLLOW have matching Type constants. PAUSE, ANCHOR_EXPLAIN, CLOSE and all the
     * REST_API values exist only as these strings.
     */
    public static final String TYPE_GIFT = "gift";
    public static final String TYPE_KICK = "kick";
    public static final String TYPE_MUTE = "mute";
    public static final String TYPE_LIKE = "like";
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_PAUSE = "anchorPauseOrResumeLive";
    public static final String TYPE_ANCHOR_EXPLAIN = "anchorExplainGoods";
    public static final String TYPE_CLOSE = "close";

    /**
     * name() still returns the constant name while toString returns the value, so
     * Type.GOODS.name() is GOODS and Type.GOODS.toString() is buyingGoods. valueOf looks up
     * constant names, so valueOf("buyingGoods") throws IllegalArgumentException. Turning a
     * received value such as buyingGoods into a Type needs a loop over values() that compares
     * toString.
     */
    public enum Type {

        LEAVER("leaveroom"), ENTER("enterRoom"), TIP("tip"), MSG("message"), GOODS("buyingGoods")
        , GIFT("gift"), KICK("kick"), MUTE("mute"), LIKE("like"), FOLLOW("follow");


        private final String name;

        Type(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

    }

    private String timestamp;
    private String level;
    /**
     * An int, so a message without need_gold reads as 0, the same as an explicit 0.
     */
    private int need_gold;
    private String type;
    private String room_id;
    /**
     * mute_member_id and kick_member_id are separate from member_id, so one message can carry all
     * of them with different values.
     */
    private String mute_member_id;
    private String kick_member_id;
    /**
     * Gson maps this field under its own name, isMute. Accessor-based mappers such as fastjson see
     * the isMute()/setMute() pair as a property named mute.
     */
    private boolean isMute;

    /**
     * avator is a separate field from member_avatar further down. Each is filled only from its own
     * key, so a reader must check the one the sender uses.
     */
    private String member_id;
    private String member_sex;
    private String avator;
    private String member_level;
    private String username;
    /**
     * explainData carries its own goods_id and room_id, which are filled independently of this
     * class's top-level goods_id and room_id.
     */
    private ExplainBean explainData;

    //商品讲解
    private GoodsBean goodlist;
    /**
     * The goods fields are all text, live_price included, and a mapper fills each only from a key
     * with the same spelling.
     */
    private String goods_id;
    private String goods_num;
    private String goods_name;
    private String live_price;
    private String member_avatar;
    private LiveRoomActivityBean info;
    /**
     * Written under its accessor-derived name "show" (fastjson, IMUtil) and read under either name.
     */
    @SerializedName(value = "isShow", alternate = {"show"})
    private boolean isShow;
    /**
     * gift_image_gif, gift_svga_url, num, giftTime and giftIndex are text as well. num and
     * giftIndex must be parsed before any arithmetic, and parsing null or non-numeric text throws
     * NumberFormatException.
     */
    private String gift_image_gif;
    private String gift_svga_url;

    private String num;
    private String gift_name;
    private String giftTime;
    private String gift_image;
    private String giftIndex;

    private String introduce;

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public String getLive_price() {
        return live_price;
    }

    public void setLive_price(String live_price) {
        this.live_price = live_price;
    }

    public ExplainBean getExplainData() {
        return explainData;
    }

    public void setExplainData(ExplainBean explainData) {
        this.explainData = explainData;
    }

    public GoodsBean getGoodlist() {
        return goodlist;
    }

    public void setGoodlist(GoodsBean goodlist) {
        this.goodlist = goodlist;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public LiveRoomActivityBean getInfo() {
        return info;
    }

    public void setInfo(LiveRoomActivityBean info) {
        this.info = info;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getGift_image_gif() {
        return gift_image_gif;
    }

    public void setGift_image_gif(String gift_image_gif) {
        this.gift_image_gif = gift_image_gif;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getKick_member_id() {
        return kick_member_id;
    }

    public void setKick_member_id(String kick_member_id) {
        this.kick_member_id = kick_member_id;
    }

    public String getMute_member_id() {
        return mute_member_id;
    }

    public void setMute_member_id(String mute_member_id) {
        this.mute_member_id = mute_member_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getGiftIndex() {
        return giftIndex;
    }

    public void setGiftIndex(String giftIndex) {
        this.giftIndex = giftIndex;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getGift_svga_url() {
        return gift_svga_url;
    }

    public void setGift_svga_url(String gift_svga_url) {
        this.gift_svga_url = gift_svga_url;
    }

    /**
     * Declared after its accessors. Field order has no effect on mapping, and getTip and setTip
     * work on this field.
     */
    private String tip;

    public String getGiftTime() {
        return giftTime;
    }

    public void setGiftTime(String giftTime) {
        this.giftTime = giftTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getNeed_gold() {
        return need_gold;
    }

    public void setNeed_gold(int need_gold) {
        this.need_gold = need_gold;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    public String getGift_image() {
        return gift_image;
    }

    public void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }


    /**
     * Static helper that returns Type.GOODS.toString(), the text buyingGoods, which equals
     * TYPE_BUY_GOODS.
     */
    public static String getTypeBuyGoods(){
        return Type.GOODS.toString();
    }


}
