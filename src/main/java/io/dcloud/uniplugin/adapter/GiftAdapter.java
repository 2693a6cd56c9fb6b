/*
 * Gift picker: each row shows a gift's price, name and icon. Tapping an icon selects that row, and
 * only the selected row shows quantity and send controls. mPosition holds the selected layout
 * position, and a full refresh rebinds every row so the previously selected row hides its
 * controls. The +/- buttons edit the bean's gift_num and mirror it into num as a string; the send
 * button passes the bean to the registered OnSendGiftListener.
 */
package io.dcloud.uniplugin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.dcloud.uniplugin.bean.GiftBean;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    /**
     * Selected layout position; -1 means nothing is selected, so no row shows controls until an
     * icon is tapped.
     */
    private int mPosition = -1;
    private OnSendGiftListener onSendGiftListener;

    public GiftAdapter(int layoutResId, List<GiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftBean item) {
        ((TextView) holder.getView(R.id.tv_holder_gift_manggo_cout)).setText(item.getNeed_gold() + "金币");
        ((TextView) holder.getView(R.id.tv_holder_gift_name)).setText(item.getGift_name());
        ImageView mSendGiftIcon = holder.getView(R.id.iv_holder_gift_icon);
        Glide.with(getContext()).load(item.getGift_image()).into(mSendGiftIcon);
        mSendGiftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is decided only during binding (below), so both the old and the new
                // selected rows must be rebound.
                mPosition = holder.getLayoutPosition();
                notifyDataSetChanged();
            }
        });

        TextView mSendGift = holder.getView(R.id.tv_holder_gift_send);
        TextView mSendGiftNum = holder.getView(R.id.tv_holder_gift_count);
        ImageView mSendGiftAdd = holder.getView(R.id.iv_holder_gift_add);
        ImageView mSendGiftReduce = holder.getView(R.id.iv_holder_gift_reduce);
        mSendGiftNum.setText(item.getGift_num() + "");

        mSendGiftAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setGift_num(item.getGift_num() + 1);
                mSendGiftNum.setText(item.getGift_num() + "");
                // num keeps a string copy of the count, e.g. 3 becomes "3".
                item.setNum(item.getGift_num() + "");
            }
        });

        mSendGiftReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1: at 1 a tap leaves it at 1, but the text and num
                // are still rewritten.
                if (item.getGift_num() > 1)
                    item.setGift_num(item.getGift_num() - 1);
                mSendGiftNum.setText(item.getGift_num() + "");
                item.setNum(item.getGift_num() + "");
            }
        });

        // Visibility is set on both branches because row views are recycled.
        if (mPosition == holder.getLayoutPosition()) {
            mSendGift.setVisibility(View.VISIBLE);
            mSendGiftAdd.setVisibility(View.VISIBLE);
            mSendGiftReduce.setVisibility(View.VISIBLE);
            mSendGiftNum.setVisibility(View.VISIBLE);
        } else {
            mSendGift.setVisibility(View.GONE);
            mSendGiftAdd.setVisibility(View.GONE);
            mSendGiftReduce.setVisibility(View.GONE);
            mSendGiftNum.setVisibility(View.GONE);
        }
        mSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send taps are ignored until a listener is set.
                if (onSendGiftListener != null) {
                    onSendGiftListener.onSendGiftListener(item);
                }
            }
        });
    }

    public void setOnSendGiftListener(OnSendGiftListener onSendGiftListener) {
        this.onSendGiftListener = onSendGiftListener;
    }

    public interface OnSendGiftListener {
        void onSendGiftListener(GiftBean result);
    }
}
