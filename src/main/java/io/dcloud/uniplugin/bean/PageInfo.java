/*
 * Tracks list paging. page starts at 1, size defaults to 10, and maxPage of -1 means the page
 * count is unknown. reset restores page 1 and an unknown maximum but keeps size.
 */
package io.dcloud.uniplugin.bean;

/**
 * @description PageInfo
 */

public class PageInfo {
    private int page = 1;
    private int size = 10;
    private int maxPage = -1;
    private boolean loadMore = true;

    public PageInfo() {

    }

    public PageInfo(int size) {
        this.size = size;
    }


    public boolean isLoadMore() {
        // Example: after setMaxPage(3), pages 1 to 3 return true; nextPage to 4 returns false.
        return maxPage == -1 || page <= maxPage;
    }

    public void nextPage() {
        page++;
    }

    public void reset() {
        page = 1;
        maxPage = -1;
    }

    public boolean isFirstPage() {
        return page == 1;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getSize() {
        return size;
    }

    public int getPage() {
        return page;
    }
}
