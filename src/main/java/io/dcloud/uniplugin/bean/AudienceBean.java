/*
 * Plain data holder for eleven text fields, each with a getter and a setter and no other logic.
 * Every value is kept as a String, including the is_like and is_follow flags, gold and
 * gifts_total_price. Any caller that counts, compares or adds them has to parse the text itself
 * and handle null or non-numeric values.
 */
package io.dcloud.uniplugin.bean;

public class AudienceBean {
    /**
     * Field names use the same snake_case spelling as the JSON keys. A mapper that goes by field
     * names, such as Gson, fills a field only when the payload has a key spelled exactly the same
     * way; a missing key leaves the field null.
     */
    private String member_id;
    private String member_avatar;
    private String nickname;
    private String is_like;
    private String is_follow;
    private String gold;
    private String eh_cust_grade;
    private String member_mobile;
    private String member_sex;
    private String gifts_total_price;//送出的礼物价值
    private String user_name;

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getEh_cust_grade() {
        return eh_cust_grade;
    }

    public void setEh_cust_grade(String eh_cust_grade) {
        this.eh_cust_grade = eh_cust_grade;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getGifts_total_price() {
        return gifts_total_price;
    }

    public void setGifts_total_price(String gifts_total_price) {
        this.gifts_total_price = gifts_total_price;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
