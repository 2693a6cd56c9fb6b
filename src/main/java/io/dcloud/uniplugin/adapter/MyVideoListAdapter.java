/*
 * Lists the user's videos with cover, title, nickname and visit count. Every row shows the same
 * avatar, taken from the public mMember_avatar field. Row taps are forwarded with the row's
 * position and bean to the listener given to registerListener.
 */
package io.dcloud.uniplugin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.dcloud.uniplugin.bean.MyVideoBean;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class MyVideoListAdapter extends BaseQuickAdapter<MyVideoBean, BaseViewHolder> {

    /**
     * Shared by all rows and read at bind time; changing it affects only rows bound afterwards
     * unless the list is refreshed.
     */
    public String mMember_avatar;
    private OnItemCheckListner mListener;

    public MyVideoListAdapter(int layoutResId, List<MyVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyVideoBean item) {

        Glide.with(getContext()).load(item.getCover_url()).into((ImageView) holder.getView(R.id.iv_cover));
        Glide.with(getContext()).load(mMember_avatar).into((ImageView) holder.getView(R.id.iv_photo));
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getNickname());
        ((TextView) holder.getView(R.id.tv_watcher)).setText(item.getVisits());

        holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped until a listener is registered; the position is read at tap
                // time.
                if (mListener != null) {
                    mListener.onClickListner(holder.getLayoutPosition(), item);
                }
            }
        });
    }

    public interface OnItemCheckListner {
        void onClickListner(int position, MyVideoBean result);
    }

    public void registerListener(OnItemCheckListner listener) {
        mListener = listener;
    }
}
