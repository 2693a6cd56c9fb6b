package io.dcloud.uniplugin.bean;

import java.util.List;

/**
 * One spec group of a goods item (e.g. colour): its id, title and options.
 */
public class GoodsSpecBean {
    private String id;
    private String title;
    private List<SpecBean> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SpecBean> getList() {
        return list;
    }
}
