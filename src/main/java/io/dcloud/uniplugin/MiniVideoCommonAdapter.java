/*
 * Binds each comment entry into a row: member name and comment text go into two text views, and
 * Glide loads the member avatar URL into the icon view.
 */
package io.dcloud.uniplugin;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.dcloud.uniplugin.bean.MiniVideoCommonDataBean;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class MiniVideoCommonAdapter extends BaseQuickAdapter<MiniVideoCommonDataBean.DatasDTO.ListDTO,BaseViewHolder> {

    /**
     * Package-private, so only classes in this package create it; the comment pop window passes a
     * null list and fills it later.
     */
    MiniVideoCommonAdapter(int layoutResId, @Nullable List<MiniVideoCommonDataBean.DatasDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MiniVideoCommonDataBean.DatasDTO.ListDTO listDTO) {
        baseViewHolder.<TextView>findView(R.id.tv_name).setText(listDTO.member_name);
        baseViewHolder.<TextView>findView(R.id.tv_content).setText(listDTO.content);
        Glide.with(getContext()).load(listDTO.member_avatar).into(baseViewHolder.<ImageView>findView(R.id.iv_icon));
    }
}
