/*
 * Binds chat entries from CustomMsgBean into rows: avatar, user name, the num field as the message
 * text, and the timestamp formatted by AppDateUtil as yyyy-MM-dd HH:mm.
 */
package io.dcloud.uniplugin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.dcloud.uniplugin.bean.CustomMsgBean;
import com.mivevio.live.util.AppDateUtil;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class RoomCommentListAdapter extends BaseQuickAdapter<CustomMsgBean, BaseViewHolder> {

    public RoomCommentListAdapter(int layoutResId, List<CustomMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomMsgBean item) {

        Glide.with(getContext()).load(item.getAvator()).into((ImageView) holder.getView(R.id.iv_goods));

        ((TextView) holder.getView(R.id.tv_name)).setText(item.getUsername());
        ((TextView) holder.getView(R.id.tv_content)).setText(item.getNum());
        ((TextView) holder.getView(R.id.tv_time)).setText(AppDateUtil.timeStamp2Date(Integer.parseInt(item.getTimestamp()) + "", "yyyy-MM-dd HH:mm"));
    }
}
