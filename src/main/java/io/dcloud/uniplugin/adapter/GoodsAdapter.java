/*
 * Lists live-room goods with a 1-based rank, image, name and price. Taps are reported on the
 * default EventBus rather than to a listener: the buy button posts a "PARAM" MessageWrap and the
 * whole row posts code 2003. Both carry the row's layout position for a subscriber to map back to
 * the item.
 */
package io.dcloud.uniplugin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.dcloud.uniplugin.bean.GoodsBean;
import io.dcloud.uniplugin.bean.MessageWrap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.dcloud.io.uniplugin_module.R;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter(int layoutResId, List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {
        ((TextView) holder.getView(R.id.tv_holder_goods_position)).setText((holder.getLayoutPosition() + 1) + "");
        holder.getView(R.id.tv_holder_goods_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects where the row sits when
                // tapped.
                EventBus.getDefault().post(MessageWrap.getInstance("PARAM", holder.getLayoutPosition()));
            }
        });
        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same position as the buy tap, but under the numeric key 2003 and boxed as an
                // Integer.
                EventBus.getDefault().post(MessageWrap.getInstance(2003, Integer.valueOf(holder.getLayoutPosition())));
            }
        });
        Glide.with(getContext()).load(item.getGoods_image_url()).into((ImageView) holder.getView(R.id.iv_holder_goods));
        ((TextView) holder.getView(R.id.tv_holder_goods_name)).setText(item.getGoods_name());
        ((TextView) holder.getView(R.id.tv_holder_goods_money)).setText( "￥" + item.getLive_price());
    }
}
