/*
 * Renders one spec group's options as selectable tags and holds a single selected position for the
 * group. While nothing is selected, each bind compares the option's id with the "|"-separated key
 * of the default combination and selects the first match. Both that automatic selection and a tap
 * post an EventBus "SPEC" message whose JSON carries the parent group id and the option serialized
 * by Gson. A tap moves the selection and redraws every item, so only one shows the selected
 * background.
 */
package io.dcloud.uniplugin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.dcloud.uniplugin.bean.CombinationBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import io.dcloud.uniplugin.bean.SpecBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.dcloud.io.uniplugin_module.R;

public class SpecItemAdapter extends BaseQuickAdapter<SpecBean, BaseViewHolder> {

    private CombinationBean mDefCombinationBean;
    /**
     * -1 means nothing is selected yet, and while it stays -1 every bind re-checks the default
     * key.
     */
    private int mSelectPosition = -1;
    private String mSpecParentId;

    public SpecItemAdapter(int layoutResId, String specParentId, CombinationBean defCombinationBean, List<SpecBean> data) {
        super(layoutResId, data);
        this.mDefCombinationBean = defCombinationBean;
        this.mSpecParentId = specParentId;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecBean item) {
        TextView textView = holder.getView(R.id.tv_holder_goods_param);
        textView.setText(item.getName());
        if (mSelectPosition == -1) {
            String key = mDefCombinationBean.getKey();
            //根据 “|” 拆分成数组
            String[] keyArray = key.split("\\|");
            //遍历数组，默认选中对应的规格
            for (int i = 0; i < keyArray.length; i++) {
                // For example, key "12|34" splits into ["12","34"], and an option with id "34"
                // becomes selected; its message is posted once, because mSelectPosition is no
                // longer -1 on later binds.
                if (keyArray[i].equals(item.getId())) {
                    mSelectPosition = holder.getLayoutPosition();
                    JsonObject params = new JsonObject();
                    params.addProperty("id", mSpecParentId);
                    // The body is the whole SpecBean as a JSON tree, not just its id.
                    params.add("body", new Gson().toJsonTree(item));
                    EventBus.getDefault().post(MessageWrap.getInstance("SPEC", params.toString()));
                    break;
                }
            }

        }

        if (holder.getLayoutPosition() == mSelectPosition) {
            textView.setBackgroundResource(R.drawable.sp_goods_spec_select);
        } else {
            textView.setBackgroundResource(R.drawable.sp_goods_spec_unselect);
        }
        //设置选中
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken at click time so it reflects the item's current position; the full refresh
                // then rebinds the previously selected item with the unselected background.
                mSelectPosition = holder.getAdapterPosition();
                //刷新
                notifyDataSetChanged();
                JsonObject params = new JsonObject();
                params.addProperty("id", mSpecParentId);
                params.add("body", new Gson().toJsonTree(item));
                EventBus.getDefault().post(MessageWrap.getInstance("SPEC", params.toString()));
            }
        });
    }
}
