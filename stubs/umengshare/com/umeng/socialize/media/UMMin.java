/*
 * Stand-in for Umeng share's WeChat mini-program card (com.umeng.socialize, not served): holds the
 * card's fields.
 */
package com.umeng.socialize.media;

/**
 * Holds a mini-program card's fields; only the title reads back, and the media type is always
 * MINAPP.
 */
public class UMMin {

    public enum MediaType {
        MINAPP
    }

    private final String url;
    private UMImage thumb;
    private String title;
    private String description;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public MediaType getMediaType() {
        return MediaType.MINAPP;
    }
}
