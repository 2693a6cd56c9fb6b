/*
 * Pairs an Info object with the is_next and is_pre flags. The flags are primitive booleans, so
 * they read false until set, unlike the boxed flags in MiniVideoInfoDataBean.
 */
package io.dcloud.uniplugin.bean;

/**
 * @description VideoInfoBean
 */

public class VideoInfoBean {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public boolean isIs_next() {
        return is_next;
    }

    public void setIs_next(boolean is_next) {
        this.is_next = is_next;
    }

    public boolean isIs_pre() {
        return is_pre;
    }

    public void setIs_pre(boolean is_pre) {
        this.is_pre = is_pre;
    }

    private boolean is_next;
    private boolean is_pre;
}
