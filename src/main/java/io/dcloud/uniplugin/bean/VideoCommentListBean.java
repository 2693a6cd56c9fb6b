/*
 * Holds one page of comments: curpage, hasmore, page_total and the list. The int and boolean
 * fields read 0 and false until they are set, and list stays null until setList is called.
 * page_total is declared at the end, after its accessors.
 */
package io.dcloud.uniplugin.bean;

import java.util.List;

/**
 * @description VideoCommentListBean
 */

public class VideoCommentListBean {
    private int curpage;
    private boolean hasmore;
    private List<VideoCommentBean> list;

    public int getCurpage() {
        return curpage;
    }

    public void setCurpage(int curpage) {
        this.curpage = curpage;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public List<VideoCommentBean> getList() {
        return list;
    }

    public void setList(List<VideoCommentBean> list) {
        this.list = list;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    private int page_total;
}
