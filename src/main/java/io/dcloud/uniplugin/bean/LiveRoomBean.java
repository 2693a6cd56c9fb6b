/*
 * Serializable data holder with getters and setters and no other logic. Most values are text and a
 * few are int or Integer. Two fields nest LiveRoomActivityBean objects alongside the int fields
 * show_wxrp and show_bigwheel.
 */
package io.dcloud.uniplugin.bean;

import com.mivevio.live.data.bean.LiveRoomActivityBean;

import java.io.Serializable;

/**
 * 直播房间实体类
 */
public class LiveRoomBean implements Serializable {

    /**
     * Explicit public no-argument constructor. The class declares no other, so it matches the
     * default one Java would add, and it stays available if more constructors are added.
     */
    public LiveRoomBean() {
    }

    /**
     * A boxed Integer, so it is null when not set. Unboxing it then, as in int t =
     * getCurrent_time(), throws NullPointerException.
     */
    private Integer current_time;
    private String explanation_goods;
    private String live_price;
    private String live_goods_name;
    private String live_adv_image_url;
    private String create_time;

    /**
     * id, member_id, title, cover and content form one naming set, and room_id, member_name,
     * room_title and room_cover form a second. A mapper fills each field only from a key spelled
     * the same way, so code must read the set that the source actually sends.
     */
    private String id;
    private String member_id;
    private String title;
    private String cover;
    private String content;

    /**
     * Counts such as likes, visits and live_goods_num are text. Integer.parseInt on null or
     * non-numeric text throws NumberFormatException, so check the value before parsing.
     */
    private String likes;
    private String room_class;
    private String room_class_info;
    private String live_goods_num;
    private String room_number;
    private String status_str;
    private String visits;

    private String room_id;
    private String member_name;
    private String identity;
    private String room_title;
    private String room_cover;
    private String play_url;

    /**
     * playback, show_wxrp and show_bigwheel are ints and read as 0 when their keys are absent,
     * which cannot be told apart from a sent 0.
     */
    private int playback;

    private int show_wxrp;
    private int show_bigwheel;
    /**
     * Java serialization of this class also writes these two fields. If LiveRoomActivityBean is
     * not Serializable, writing an instance with either field set fails with
     * NotSerializableException; with both null it succeeds.
     */
    private LiveRoomActivityBean wxrp_info; //微信红包
    private LiveRoomActivityBean bigwheel_info; //大转盘活动


    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCurrent_time(Integer current_time) {
        this.current_time = current_time;
    }

    public Integer getCurrent_time() {
        return current_time;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getExplanation_goods() {
        return explanation_goods;
    }

    public void setExplanation_goods(String explanation_goods) {
        this.explanation_goods = explanation_goods;
    }

    public String getLive_price() {
        return live_price;
    }

    public void setLive_price(String live_price) {
        this.live_price = live_price;
    }

    public String getLive_goods_name() {
        return live_goods_name;
    }

    public void setLive_goods_name(String live_goods_name) {
        this.live_goods_name = live_goods_name;
    }

    public String getLive_adv_image_url() {
        return live_adv_image_url;
    }

    public void setLive_adv_image_url(String live_adv_image_url) {
        this.live_adv_image_url = live_adv_image_url;
    }

    public int getShow_wxrp() {
        return show_wxrp;
    }

    public void setShow_wxrp(int show_wxrp) {
        this.show_wxrp = show_wxrp;
    }

    public int getShow_bigwheel() {
        return show_bigwheel;
    }

    public void setShow_bigwheel(int show_bigwheel) {
        this.show_bigwheel = show_bigwheel;
    }

    public LiveRoomActivityBean getWxrp_info() {
        return wxrp_info;
    }

    public void setWxrp_info(LiveRoomActivityBean wxrp_info) {
        this.wxrp_info = wxrp_info;
    }

    public LiveRoomActivityBean getBigwheel_info() {
        return bigwheel_info;
    }

    public void setBigwheel_info(LiveRoomActivityBean bigwheel_info) {
        this.bigwheel_info = bigwheel_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRoom_class() {
        return room_class;
    }

    public void setRoom_class(String room_class) {
        this.room_class = room_class;
    }

    public String getRoom_class_info() {
        return room_class_info;
    }

    public void setRoom_class_info(String room_class_info) {
        this.room_class_info = room_class_info;
    }

    public String getLive_goods_num() {
        return live_goods_num;
    }

    public void setLive_goods_num(String live_goods_num) {
        this.live_goods_num = live_goods_num;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getVisits() {
        return visits;
    }

    public void setVisits(String visits) {
        this.visits = visits;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public int getPlayback() {
        return playback;
    }

    public void setPlayback(int playback) {
        this.playback = playback;
    }

}
