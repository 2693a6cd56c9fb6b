/*
 * Holds one received room message with the same core fields as CustomMsgBean, but with level and
 * num typed as Object, timestamp as int, and the gift name spelled giftname. It adds member_sex
 * and imname and keeps kick, mute, room and goods fields. It only stores values and applies no
 * checks.
 */
package com.mivevio.live.data.bean;

public class RecvMsgBean {

  private String type;
  private String username;
  private String member_id;
  private String member_sex;
  private String imname;
  /**
   * level and num hold whatever value type was assigned, so a caller must check the runtime type
   * before casting. toString prints them through string conversion, and a null prints as null.
   */
  private Object level;
  private String avator;
  private Object num;
  /**
   * Spelled without an underscore, unlike gift_name in CustomMsgBean, so copying between the two
   * beans must map this field by hand.
   */
  private String giftname;
  private String member_level;
  private String giftIndex;
  private String tip;
  private String gift_svga_url;
  private String giftTime;
  private String introduce;
  /**
   * An int that defaults to 0, so values above 2147483647 cannot be held; CustomMsgBean keeps its
   * timestamp as a String.
   */
  private int timestamp;



  private String kick_member_id;
  private String mute_member_id;
  private String room_id;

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

  private String goods_name;
  private String goods_num;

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

  public String getImname() {
    return imname;
  }

  public void setImname(String imname) {
    this.imname = imname;
  }

  public Object getLevel() {
    return level;
  }

  public void setLevel(Object level) {
    this.level = level;
  }

  public String getAvator() {
    return avator;
  }

  public void setAvator(String avator) {
    this.avator = avator;
  }

  public Object getNum() {
    return num;
  }

  public void setNum(Object num) {
    this.num = num;
  }

  public String getGiftname() {
    return giftname;
  }

  public void setGiftname(String giftname) {
    this.giftname = giftname;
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

  public int getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(int timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Prints sixteen fields. kick_member_id, mute_member_id, room_id, goods_name and goods_num are
   * left out, and num is wrapped in quotes even when it holds a number.
   */
  @Override
  public String toString() {
    return "RecvMsgBean{" +
            "type='" + type + '\'' +
            ", username='" + username + '\'' +
            ", member_id='" + member_id + '\'' +
            ", member_sex='" + member_sex + '\'' +
            ", imname='" + imname + '\'' +
            ", level=" + level +
            ", avator='" + avator + '\'' +
            ", num='" + num + '\'' +
            ", giftname=" + giftname +
            ", member_level='" + member_level + '\'' +
            ", giftIndex='" + giftIndex + '\'' +
            ", tip='" + tip + '\'' +
            ", gift_svga_url='" + gift_svga_url + '\'' +
            ", giftTime='" + giftTime + '\'' +
            ", introduce='" + introduce + '\'' +
            ", timestamp=" + timestamp +
            '}';
  }
}
