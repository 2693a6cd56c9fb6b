/*
 * Builds the payloads a live room exchanges over the Tencent IM SDK: custom messages for chat,
 * gifts and likes, and a tip string. Both builders start from a Gson JsonObject and add
 * type-specific fields. They then add the sender's id, avatar, display name, room id, level and a
 * timestamp in seconds. getUserName and getLevel derive the display name and level from the
 * AudienceBean passed in. liveRoomSendMessage only creates the V2TIMMessage and returns it to the
 * caller.
 */
package io.dcloud.uniplugin.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import io.dcloud.uniplugin.bean.AudienceBean;
import io.dcloud.uniplugin.bean.CustomMsgBean;
import io.dcloud.uniplugin.bean.GiftBean;

public class IMUtil {

    /**
     * For MSG, contentData is stored as num. For GIFT, it must be GiftBean JSON, and the bean's
     * fields are copied. For LIKE, it is stored as isShow; any other type adds nothing extra.
     * audienceBean must not be null, because its getters are called unconditionally.
     */
    public static V2TIMMessage liveRoomSendMessage(String roomId, String contentData, CustomMsgBean.Type type, AudienceBean audienceBean) {
        JsonObject jsonObject = JsonParser.parseString("{}").getAsJsonObject();
        switch (type){
            case MSG:{
                jsonObject.addProperty("num", contentData);
                break;
            }
            case GIFT:{
                GiftBean bean = AppJsonUtil.parseStringToBean(contentData, GiftBean.class);
                jsonObject.addProperty("gift_image", bean.getGift_image());
                jsonObject.addProperty("gift_image_gif", bean.getGift_image_gif());
                jsonObject.addProperty("gift_name", bean.getGift_name());
                jsonObject.addProperty("introduce", bean.getIntroduce());
                jsonObject.addProperty("need_gold", bean.getNeed_gold());
                jsonObject.addProperty("num", bean.getNum());
                break;
            }
            case LIKE:{
                jsonObject.addProperty("isShow", contentData);
                break;
            }
            default:
                break;
        }
        jsonObject.addProperty("member_id", audienceBean.getMember_id());    //用户id
        jsonObject.addProperty("avator", audienceBean.getMember_avatar());    //用户头像
        jsonObject.addProperty("username", getUserName(audienceBean));    //用户名
        jsonObject.addProperty("room_id", roomId);    //直播房间id
        jsonObject.addProperty("level", getLevel(audienceBean.getEh_cust_grade()));        //用户等级
        // Integer division drops the milliseconds: 12345678 ms becomes "12345".
        jsonObject.addProperty("timestamp", System.currentTimeMillis() / 1000 + "");    //时间戳（秒）
        jsonObject.addProperty("type", type.toString());   //消息类型
        // Reads the object back into a CustomMsgBean, and fastjson then serializes that bean, not
        // the Gson object, into the message bytes.
        CustomMsgBean msgBean = AppJsonUtil.parseStringToBean(jsonObject.toString(), CustomMsgBean.class);
        return V2TIMManager.getMessageManager().createCustomMessage(JSON.toJSONBytes(msgBean));    //创建自定义消息

    }

    public static String liveRoomSendTip(String roomId, String contentData, AudienceBean audienceBean) {
        // Starts with every field Gson writes for audienceBean, then adds or overwrites avator,
        // username, member_id, room_id, level, timestamp, type and tip. Returns the JSON text
        // rather than an IM message.
        JsonObject jsonObject = JsonParser.parseString(new Gson().toJson(audienceBean)).getAsJsonObject();
        jsonObject.addProperty("avator", audienceBean.getMember_avatar());    //用户头像
        jsonObject.addProperty("username", getUserName(audienceBean));    //用户名
        jsonObject.addProperty("member_id", audienceBean.getMember_id());    //用户id
        jsonObject.addProperty("room_id", roomId);    //直播房间id
        jsonObject.addProperty("level", getLevel(audienceBean.getEh_cust_grade()));        //用户等级
        jsonObject.addProperty("timestamp", System.currentTimeMillis() / 1000 + "");    //时间戳（秒）
        jsonObject.addProperty("type", CustomMsgBean.Type.TIP.toString());   //消息类型
        jsonObject.addProperty("tip", contentData);
        return jsonObject.toString();
    }

    /**
     * Parses the grade as a double and truncates it, so "2001.0" and "2001.9" both give 2001 and
     * map to "1". 3001 gives "2", 5001 gives "3", and any other grade or empty input gives "0".
     * Text that is not a number throws NumberFormatException.
     */
    public static String getLevel(String eh_cust_grade) {
        if(TextUtils.isEmpty(eh_cust_grade)){
            return "0";
        }
        int grade = (int) Double.parseDouble(eh_cust_grade);
        switch (grade){
            case 2001:
                return "1";
            case 3001:
                return "2";
            case 5001:
                return "3";
        }
        return "0";
    }
    
    /**
     * Prefers nickname, then user_name, then a masked mobile. Returns an empty string when all
     * three are empty.
     */
    public static String getUserName(AudienceBean audienceBean){
        if(!TextUtils.isEmpty(audienceBean.getNickname())){
            return audienceBean.getNickname();
        }
        if(!TextUtils.isEmpty(audienceBean.getUser_name())){
            return audienceBean.getUser_name();
        }
        if(!TextUtils.isEmpty(audienceBean.getMember_mobile())){
            if(audienceBean.getMember_mobile().length() == 11){
                // For an eleven-character value, a match on eleven digits hides the middle four:
                // "12345678901" becomes "123****8901". A value that does not match the pattern
                // stays unchanged.
                return audienceBean.getMember_mobile().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
            } 
            if(audienceBean.getMember_mobile().length() > 6){
                // For a value longer than six characters that is not eleven long, keeps the first
                // two characters, adds four stars, then the four characters before the last one.
                // So "abcdefgh" becomes "ab****defg".
                return audienceBean.getMember_mobile().substring(0,2) + "****" + audienceBean.getMember_mobile().substring(audienceBean.getMember_mobile().length() - 5,audienceBean.getMember_mobile().length() - 1);
            }
            // Six characters or fewer are returned unmasked.
            return audienceBean.getMember_mobile();
        }
        return "";
    }
}
