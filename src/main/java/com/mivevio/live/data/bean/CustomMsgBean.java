/*
 * Carries one live-room message whose type string decides which fields matter: chat and presence
 * fields, gift fields, goods fields, kick and mute targets, and explanation data. The Type enum
 * and the TYPE_ string constants both list type values. Type.toString returns the wire string, so
 * an incoming type can be compared against either Type.X.toString() or a constant. The class only
 * stores values through its getters and setters and checks nothing itself.
 */
package com.mivevio.live.data.bean;

import java.util.List;

public class CustomMsgBean {
  //自定义其他消息的固定属性
  /**
   * 消息类型, 分类 {@link Type}.
   */
  private String type;

  /**
   * {@link Type#MSG}
   */
  private String username;
  /**
   * level is kept as a String here, whereas RecvMsgBean holds it as an Object.
   */
  private String member_id;
  private String level;
  private String avator;

  /**
   * {@link Type#ENTER Type#LEAVER}
   */
  private String num;

  /**
   * {@link Type#GIFT}
   */
  private String gift_name;
  private String member_level;
  private String giftIndex;

  private String tip; //tip、,follow
  private String gift_svga_url;
  private String giftTime;
  private String introduce;

  //获取服务器时间
  private String timestamp;

  /**
   * goodlist holds one GoodsBean and goods_list holds a list of them. The names differ only by the
   * underscore, so read whichever one the message filled.
   */
  private GoodsBean goodlist;

  private String goods_id;

  public String getGoods_id() {
    return goods_id;
  }

  public void setGoods_id(String goods_id) {
    this.goods_id = goods_id;
  }

  private List<GoodsBean> goods_list;

  public ExplainBean getExplainData() {
    return explainData;
  }

  public void setExplainData(ExplainBean explainData) {
    this.explainData = explainData;
  }

  private ExplainBean explainData;

  /**
   * Both flags default to false until they are set.
   */
  private boolean show;

  private LiveRoomActivityBean info;

  /**
   * Prices and counts are kept as strings, so any arithmetic on them needs parsing by the caller.
   */
  private String goods_price;
  private String live_price;
  private String goods_name;
  private String goods_num;
  public String getGoods_price() {
    return goods_price;
  }

  public void setGoods_price(String goods_price) {
    this.goods_price = goods_price;
  }

  public String getLive_price() {
    return live_price;
  }

  public void setLive_price(String live_price) {
    this.live_price = live_price;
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

  private String kick_member_id;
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

  private String mute_member_id;
  private String room_id;
  private boolean isMute;
  private String live_content;

  public boolean isMute() {
    return isMute;
  }

  public void setMute(boolean mute) {
    isMute = mute;
  }

  public void setLive_content(String live_content) {
    this.live_content = live_content;
  }

  public String getLive_content() {
    return live_content;
  }

  public boolean isShow() {
    return show;
  }

  public void setShow(boolean show) {
    this.show = show;
  }

  public GoodsBean getGoodlist() {
    return goodlist;
  }

  public void setGoodlist(GoodsBean goodlist) {
    this.goodlist = goodlist;
  }

  public List<GoodsBean> getGoods_list() {
    return goods_list;
  }

  public void setGoods_list(List<GoodsBean> goods_list) {
    this.goods_list = goods_list;
  }

  public LiveRoomActivityBean getInfo() {
    return info;
  }

  public void setInfo(LiveRoomActivityBean info) {
    this.info = info;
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

  public String getAvator() {
    return avator;
  }

  public void setAvator(String avator) {
    this.avator = avator;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getNum() {
    return num;
  }

  public void setNum(String num) {
    this.num = num;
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

  public String getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public String getGift_name() {
    return gift_name;
  }

  public void setGift_name(String gift_name) {
    this.gift_name = gift_name;
  }

  /**
   * Constant names differ from their wire strings. For example, Type.LEAVER.name() is "LEAVER" but
   * toString() is "leaveroom", so comparisons against an incoming type must use toString(), never
   * name().
   */
  public enum Type {
    /**
     * 文字留言消息
     */
    MSG("message"),

    /**
     * 点赞
     */
    LIKE("like"),

    /**
     * 离开房间
     */
    LEAVER("leaveroom"),

    /**
     * 进入房间
     */
    ENTER("getinroom"),

    /**
     * 提示消息
     */
    TIP("tip"),
    /**
     * Gif礼物消息
     */
    GIFT("gift"),
    /**
     * Follow主播消息
     */
    FOLLOW("follow");
    private final String name;


    /**
     * Stores the wire string passed with each constant. Enum.name() is unaffected and keeps
     * returning the constant's own name.
     */
    Type(String s) {
      name = s;
    }

    @Override
    public String toString() {
      return this.name;
    }
  }

  //踢出用户
  public static final String TYPE_KICK = "kick";
  //封禁
  public static final String TYPE_MUTE = "mute";

  //关注主播
  public static final String TYPE_FOLLOW = "follow";

  //送礼物
  public static final String TYPE_GIFT = "gift";

  //主播关闭直播
  public static final String TYPE_CLOSE= "close";

  //主播暂停或恢复直播
  public static final String TYPE_PAUSE= "anchorPauseOrResumeLive";

  //主播讲解
  public static final String TYPE_ANCHOR_EXPLAIN= "anchorExplainGoods";


  //进入房间
  public static final String TYPE_ENTER = "getinroom";
  //离开房间
  public static final String TYPE_LEAVER = "leaveroom";
  //点赞
  public static final String TYPE_LIKE = "like";
  /**
   * TYPE_MSG, TYPE_TIP and the TYPE_FOLLOW, TYPE_GIFT, TYPE_ENTER, TYPE_LEAVER and TYPE_LIKE
   * constants above hold the same strings as the matching Type values, so either form matches the
   * same message. TYPE_KICK, TYPE_MUTE, TYPE_CLOSE, TYPE_PAUSE, TYPE_ANCHOR_EXPLAIN, TYPE_GOODS
   * and the TYPE_REST_API constants have no Type counterpart.
   */
  public static final String TYPE_MSG="message";
  public static final String TYPE_TIP="tip";
  public static final String TYPE_GOODS="goods";


  //修改内容
  public static final String TYPE_REST_API_CHANGE_TIP ="editContent";

  //抢红包更新消息
  public static final String TYPE_REST_API_OPEN_RED="openRedPacket";

  //直播后台关闭红包更新消息
  public static final String TYPE_REST_API_CLOSE_RED="closeRedPacket";


  //讲解
  public static final String TYPE_REST_API_EXPLAIN="explanation";

  //取消讲解
  public static final String TYPE_REST_API_EXPLAIN_CANCEL="cancelExplanation";

  //更新商品排序
  public static final String TYPE_REST_API_UPDATE_GOODS="updateGoodsSort";

  //删除商品
  public static final String TYPE_REST_API_DELECT_GOODS="delectGoods";

  //增加商品
  public static final String TYPE_REST_API_ADD_GOODS="addGoods";


  /**
   * Prints 14 fields. The goods fields, live_price, explainData, info, room_id, kick_member_id,
   * mute_member_id, show, isMute and live_content are left out, and level, gift_name and timestamp
   * are printed without quotes.
   */
  @Override
  public String toString() {
    return "CustomMsgBean{" +
            "type='" + type + '\'' +
            ", username='" + username + '\'' +
            ", member_id='" + member_id + '\'' +
            ", level=" + level +
            ", avator='" + avator + '\'' +
            ", num='" + num + '\'' +
            ", gift_name=" + gift_name +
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
