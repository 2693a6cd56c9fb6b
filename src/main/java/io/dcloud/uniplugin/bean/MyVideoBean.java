/*
 * Client-side model of one video item. It holds the video id, file name, title, cover and URLs,
 * the uploader's id, name, nickname and UserKey, a view count, and an attached VideoInfoBean.
 * Every field is private and reached only through plain getters and setters, with no checks and no
 * derived values, so each field returns whatever was last set, or null. The accessor for key is
 * named key() instead of getKey(), unlike the getter naming used for the other fields.
 */
package io.dcloud.uniplugin.bean;

/**
 * @description MyVideoBean
 */

public class MyVideoBean {
    /**
     * This field is typed Object, so callers must cast whatever they stored here.
     */
    private Object key;
    //视频id
    private String id;
    //视频文件名称
    private String file_name;
    //视频标题
    private String title;
    //视频封面
    private String cover;
    //视频路径
    private String video_url;
    //封面url
    private String cover_url;
    //用户id
    private String member_id;
    //用户昵称
    private String member_name;
    //昵称
    private String nickname;
    //  用户线上id
    private String UserKey;
    //单一视频评论点赞信息
    private VideoInfoBean videoInfoBean;
    //视频观看数
    private String visits;

    /**
     * Has no matching getKey(); read the value back with key().
     */
    public void setKey(Object key) {
        this.key = key;
    }

    public Object key() {
        return key;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserKey(String userKey) {
        // The field is UserKey with a capital U and the parameter is userKey, so the assignment
        // reaches the field without this.
        UserKey = userKey;
    }

    public String getUserKey() {
        return UserKey;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVisits() {
        return visits;
    }

    public void setVisits(String visits) {
        this.visits = visits;
    }

    public VideoInfoBean getVideoInfoBean() {
        return videoInfoBean;
    }

    /**
     * Stores the reference as given, so later changes to the passed VideoInfoBean are visible
     * through this item.
     */
    public void setVideoInfoBean(VideoInfoBean videoInfoBean) {
        this.videoInfoBean = videoInfoBean;
    }
}
