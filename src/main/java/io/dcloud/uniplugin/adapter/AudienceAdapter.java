/*
 * Binds audience members into list rows: level badge, coin contribution, name, avatar and a follow
 * toggle. Tapping the toggle flips the bean's is_follow between "0" and "1", restyles the button
 * in place and posts an ATTENTION or UNATTENTION MessageWrap with the member id on the default
 * EventBus for a subscriber to act on. The level drawables and the current user id are loaded on
 * first bind and reused for later rows.
 */
package io.dcloud.uniplugin.adapter;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.dcloud.uniplugin.bean.AudienceBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.IMUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.dcloud.io.uniplugin_module.R;

public class AudienceAdapter extends BaseQuickAdapter<AudienceBean, BaseViewHolder> {

    /**
     * Current user's id; used to hide the follow button on the user's own row.
     */
    private String mMemberId;
    /**
     * level_data TypedArray, obtained once and kept for the adapter's lifetime.
     */
    private TypedArray mTypedArray;

    public AudienceAdapter(int layoutResId, List<AudienceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudienceBean item) {
        if (mTypedArray == null) {
            mTypedArray = getContext().getResources().obtainTypedArray(R.array.level_data);
        }
        ImageView mIvLevel = holder.getView(R.id.iv_holder_user_level);
        // The grade code's level (IMUtil.getLevel, e.g. "3001" gives "2") indexes level_data; a
        // non-numeric grade throws NumberFormatException.
        mIvLevel.setImageDrawable(mTypedArray.getDrawable(Integer.parseInt(IMUtil.getLevel(item.getEh_cust_grade()))));// 设置会员等级

        // Fetched again on each bind while still empty, so it is cached only once a non-empty id
        // comes back.
        if (TextUtils.isEmpty(mMemberId))
            mMemberId = AppDataUtil.getUserId();

        // An empty total clears the contribution text.
        if (!TextUtils.isEmpty(item.getGifts_total_price())) {
            ((TextView) holder.getView(R.id.tv_holder_user_contribution)).setText(item.getGifts_total_price() + "金币");
        } else {
            ((TextView) holder.getView(R.id.tv_holder_user_contribution)).setText("");
        }
        ((TextView) holder.getView(R.id.tv_holder_user_num)).setText("");

        ((TextView) holder.getView(R.id.tv_holder_user_name)).setText(IMUtil.getUserName(item));
        TextView mTvAttention = holder.getView(R.id.tv_holder_user_attention);
        // Visibility is set on both branches because row views are recycled; a hidden button must
        // be shown again for other members.
        if (mMemberId.equals(item.getMember_id())) {
            mTvAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.VISIBLE);
        }
        // Any value other than "0", including null, is shown as already followed.
        if ("0".equals(item.getIs_follow())) {
            mTvAttention.setText("关注");
            mTvAttention.setBackgroundResource(R.drawable.sp_audience_follow);
        } else {
            mTvAttention.setText("已关注");
            mTvAttention.setBackgroundResource(R.drawable.sp_audience_un_follow);
        }

        ((TextView) holder.getView(R.id.tv_holder_user_attention)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(item.getIs_follow())) {
                    mTvAttention.setText("已关注");
                    mTvAttention.setBackgroundResource(R.drawable.sp_audience_un_follow);
                    item.setIs_follow("1");
                    EventBus.getDefault().post(MessageWrap.getInstance("ATTENTION", item.getMember_id()));
                } else {
                    mTvAttention.setText("关注");
                    mTvAttention.setBackgroundResource(R.drawable.sp_audience_follow);
                    item.setIs_follow("0");
                    EventBus.getDefault().post(MessageWrap.getInstance("UNATTENTION", item.getMember_id()));
                }
            }
        });
        // Avatar loads are tied to the adapter's context.
        Glide.with(getContext()).load(item.getMember_avatar()).into((ImageView) holder.getView(R.id.iv_holder_user_avatar));
    }
}
