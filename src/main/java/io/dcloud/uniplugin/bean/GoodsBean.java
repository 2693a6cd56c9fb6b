package io.dcloud.uniplugin.bean;

import java.util.List;

/**
 * A goods item of the room (datas.live_goods_list of getLiveGoods, or CustomMsgBean.goodlist).
 * spec and combination are built by ComponentViewModel from spec_name/spec_value and
 * spec_list_mobile; both are null for goods without specs.
 */
public class GoodsBean {
    private String goods_id;
    private String goods_name;
    private String goods_image_url;
    private String live_price;
    private String store_id;
    private List<GoodsSpecBean> spec;
    private List<CombinationBean> combination;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getLive_price() {
        return live_price;
    }

    public String getStore_id() {
        return store_id;
    }

    public List<GoodsSpecBean> getSpec() {
        return spec;
    }

    public List<CombinationBean> getCombination() {
        return combination;
    }
}
