/*
 * Binds goods vouchers into list rows through BaseViewHolder.setText: face value, goods name,
 * expiry and the minimum spend.
 */
package io.dcloud.uniplugin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.mivevio.live.data.bean.GoodsVouchers;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class RoomVoucherAdapter extends BaseQuickAdapter<GoodsVouchers, BaseViewHolder> {

    public RoomVoucherAdapter(int layoutResId, List<GoodsVouchers> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsVouchers item) {
        // Text is built by concatenation, e.g. a price of 10 reads "￥ 10" and a limit of 100 reads
        // "满 100 可用".
        holder.setText(R.id.tv_holder_voucher_price, "￥ " + item.getVoucher_t_price());
        holder.setText(R.id.tv_holder_voucher_goods, item.getGoods_name());
        holder.setText(R.id.tv_holder_voucher_valid_period, "有效期：" + item.getVoucher_t_end_date_format());
        holder.setText(R.id.tv_holder_voucher_limit_price, "满 " + item.getVoucher_t_limit() + " 可用");
    }
}
