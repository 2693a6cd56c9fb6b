/*
 * Binds each spec group to a row showing its title and a wrapping flex grid of its options, backed
 * by a nested SpecItemAdapter cached per group object. Rebinding the same GoodsSpecBean instance
 * reuses its nested adapter, so that group's selection survives scrolling. updateDefCombination
 * swaps the default combination and empties the cache, so the next bind of each group builds a
 * fresh nested adapter seeded from the new default.
 */
package io.dcloud.uniplugin.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.dcloud.uniplugin.bean.CombinationBean;
import io.dcloud.uniplugin.bean.GoodsSpecBean;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import uni.dcloud.io.uniplugin_module.R;

public class SpecAdapter extends BaseQuickAdapter<GoodsSpecBean, BaseViewHolder> {

    private CombinationBean mDefCombinationBean;

    /**
     * Keyed by reference rather than equals(), so two groups whose beans compare equal still get
     * separate nested adapters and selections.
     */
    private final Map<GoodsSpecBean, SpecItemAdapter> mItemAdapters = new IdentityHashMap<>();

    public SpecAdapter(int layoutResId, CombinationBean defCombinationBean, List<GoodsSpecBean> data) {
        super(layoutResId, data);
        this.mDefCombinationBean = defCombinationBean;
    }

    /**
     * Rows already on screen keep their old nested adapters until they are bound again, so callers
     * need a refresh after this for the new default to show.
     */
    public void updateDefCombination(CombinationBean defCombinationBean){
        this.mDefCombinationBean = defCombinationBean;
        mItemAdapters.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecBean item) {
        helper.setText(R.id.tv_holder_goods_param_title, item.getTitle());
        RecyclerView rvSpecItem = helper.getView(R.id.recycler_view_holder_goods_param);
        // A fresh layout manager is built on each bind and the adapter is kept per group, so a recycled
        // row never keeps another group's options or selection, and a group keeps its own selection.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        rvSpecItem.setLayoutManager(layoutManager);
        SpecItemAdapter specItemAdapter = mItemAdapters.get(item);
        if (specItemAdapter == null) {
            // A new adapter starts with no selection, so it will pick its default from
            // mDefCombinationBean during its first binds.
            specItemAdapter = new SpecItemAdapter(R.layout.holder_goods_spec_item, item.getId(), mDefCombinationBean, item.getList());
            mItemAdapters.put(item, specItemAdapter);
        }
        rvSpecItem.setAdapter(specItemAdapter);
    }
}
