/*
 * Shows a bottom popup for one goods item with its image, name, live price, spec list and a
 * quantity stepper, and sends an add-to-cart event when confirmed. initView fills the views from
 * the current GoodsBean and the selected CombinationBean, defaulting the selection to the first
 * combination. setBean swaps the goods and rebuilds the views, while updateGoodsSpec only stores a
 * new selection. On confirm, the popup dismisses and posts a MessageWrap to EventBus: code 2002
 * with "value|count" when a combination is selected, or code 2001 with the count alone. Showing
 * and dismissing toggle WindowUtil.onWindowAttributesChange.
 */
package io.dcloud.uniplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.dcloud.uniplugin.adapter.SpecAdapter;
import io.dcloud.uniplugin.bean.CombinationBean;
import io.dcloud.uniplugin.bean.GoodsBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import com.mivevio.live.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 商品详情弹窗
 */
public class GoodsParamDialog extends PopupWindow {
    private Activity mActivity;
    private View mRootView;
    private GoodsBean mGoods;
    private Context mContext;
    private SpecAdapter mAdapter;
    /**
     * Cleared by setBean; a null value is replaced by a default in initView.
     */
    private CombinationBean combinationBean = null;//选中的规格

    /**
     * The context must be an Activity, and goods must not be null because initView reads it at
     * once.
     */
    public GoodsParamDialog(Context context, GoodsBean goods) {
        super(context);
        mGoods = goods;
        mActivity = (Activity) context;
        mContext = context;
        LayoutInflater Inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mRootView = Inflater.inflate(R.layout.popu_goods_param, null);
        setContentView(mRootView);
        //--设置宽高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(null);
        //点击范围
        setOutsideTouchable(true);
        //触屏焦点
        setTouchable(true);
        initView();
        // initListener binds the stepper and button handlers once; setBean later reruns only
        // initView, so the handlers and the current count survive a change of goods.
        initListener();
    }

    /**
     * Rebuilds the views for the new goods, which starts from its own specs.
     */
    public void setBean(GoodsBean goods) {
        mGoods = goods;
        combinationBean = null;
        initView();
    }

    public void updateGoodsSpec(CombinationBean combination) {
        // Only the stored selection changes; the spec list is not rebuilt, but the next confirm
        // sends this combination's value.
        combinationBean = combination;
    }

    /**
     * 初始化View
     */
    private void initView() {
        ImageView holder_goods = mRootView.findViewById(R.id.iv_holder_goods);
        // Glide loads the image URL into the view asynchronously.
        Glide.with(mContext)
                .load(mGoods.getGoods_image_url())
                .into(holder_goods);
        ((TextView) mRootView.findViewById(R.id.tv_holder_goods_name)).setText(mGoods.getGoods_name());
        ((TextView) mRootView.findViewById(R.id.tv_holder_goods_money)).setText("￥ " + mGoods.getLive_price());
        // With no spec data the list is hidden and the selection is not defaulted.
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view_holder_goods);
        recyclerView.setVisibility(mGoods.getSpec() != null ? View.VISIBLE : View.GONE);
        if (mGoods.getSpec() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A selection kept from updateGoodsSpec is used as is; only a null one is defaulted.
            if (combinationBean == null) {
                if (mGoods.getCombination() != null && mGoods.getCombination().size() > 0) {
                    // For combinations [A, B] the default is A; with a null or empty list the
                    // selection stays null and a confirm sends code 2001.
                    combinationBean = mGoods.getCombination().get(0);
                }
            }
            // A new adapter is built on each initView call, so it gets the current selection and
            // the current spec list.
            mAdapter = new SpecAdapter(R.layout.holder_goods_spec, combinationBean, mGoods.getSpec());
            recyclerView.setAdapter(mAdapter);
        }

    }

    private void initListener() {
        ImageView addCount = mRootView.findViewById(R.id.iv_popu_good_add);
        ImageView lessCount = mRootView.findViewById(R.id.iv_popu_good_less);
        TextView count = mRootView.findViewById(R.id.tv_popu_goods_count);
        addCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty count text is ignored; otherwise "3" becomes "4".
                if (!TextUtils.isEmpty(count.getText().toString())) {
                    int num = Integer.parseInt(count.getText().toString());
                    num++;
                    count.setText("" + num);
                }
            }
        });
        lessCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(count.getText().toString())) {
                    int num = Integer.parseInt(count.getText().toString());

                    // The count never goes below 1: "1" stays "1" and "5" becomes "4".
                    if (num > 1) {
                        num--;
                        count.setText("" + num);
                    }
                }
            }
        });
        setOnDismissListener(new GoodsParamDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.onWindowAttributesChange(mActivity, false);
            }
        });
        mRootView.findViewById(R.id.tv_popu_goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the event is posted, so the window change is
                // undone first.
                dismiss();
                if (combinationBean != null) {
                    // If getValue() gives 12 and the count is 3, the payload is "12|3"; the count
                    // text is parsed, so it must hold digits.
                    EventBus.getDefault().post(MessageWrap.getInstance(2002, combinationBean.getValue() + "|" + Integer.parseInt(count.getText().toString())));//加入购物车 组合id |数量
                } else {
                    EventBus.getDefault().post(MessageWrap.getInstance(2001, Integer.parseInt(count.getText().toString())));//加入购物车 数量
                }
            }
        });
        mRootView.findViewById(R.id.iv_popu_goods_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //显示控件
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Applied after the popup is shown; the dismiss listener reverses it.
        WindowUtil.onWindowAttributesChange(mActivity, true);
    }

}
