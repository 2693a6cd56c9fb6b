/*
 * Plain holder of seven text fields with getters and setters and no other logic.
 */
package io.dcloud.uniplugin.bean;

public class EnterRoomBean {
    /**
     * These three names start with a capital letter. A mapper that matches by field name, such as
     * Gson, looks for the keys UserKey, UserName and UserMember_id with that exact case.
     */
    private String UserKey;
    private String UserName;
    private String UserMember_id;


    /**
     * room_number and room_id are separate fields, and each stays null unless its own key is
     * present.
     */
    private String room_number;
    private String room_id;
    private String member_name;
    private String play_url;

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getUserKey() {
        return UserKey;
    }

    public void setUserKey(String UserKey) {
        this.UserKey = UserKey;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserMember_id() {
        return UserMember_id;
    }

    public void setUserMember_id(String UserMember_id) {
        this.UserMember_id = UserMember_id;
    }


    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
