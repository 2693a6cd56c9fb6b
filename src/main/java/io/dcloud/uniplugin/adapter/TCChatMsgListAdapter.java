/*
 * Backs a ListView of live-room chat lines. Each CustomMsgBean becomes a row whose text depends on
 * its type (message, room entry, tip, like, gift, follow, purchase or mute), with the user name
 * colored and often bolded, plus an optional level badge taken from a typed-array resource.
 * notifyDataSetChanged is overridden to resize the ListView so it fits up to ITEM_COUNT of the
 * newest rows under a pixel cap, and then to scroll to the last row. The adapter registers itself
 * as the list's scroll listener to track whether the user is dragging. Fade-out helpers keep
 * AnimatorSets and per-message creation times, so a rebound row can resume its fade where it left
 * off.
 */
package io.dcloud.uniplugin.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.uniplugin.bean.CustomMsgBean;
import io.dcloud.uniplugin.util.AppLogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import uni.dcloud.io.uniplugin_module.R;

public class TCChatMsgListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private static String TAG = TCChatMsgListAdapter.class.getSimpleName();

    /**
     * The largest number of newest rows summed when sizing the list height.
     */
    private static final int ITEM_COUNT = 7;
    //设定滚动动画控制
    private static final int MAXITEMCOUNT = 50;
    /**
     * Only rows among this many of the newest get a resumed fade in continueAnimator.
     */
    private static final int MAXANIMATORCOUNT = 8;
    /**
     * The length of a full fade from opaque to transparent, in milliseconds.
     */
    private static final int ANIMATORDURING = 8000;
    /**
     * The pixel cap on the list height, also used as the width limit when rows are measured.
     */
    private static final int MAXLISTVIEWHEIGHT = 500;

    private Context mContext;
    private ListView mListView;
    //消息列表
    private List<CustomMsgBean> mList;
    private boolean mScrolling = false;
    //动画列表
    private LinkedList<AnimatorSet> mAnimatorSetList;
    /**
     * Creation times indexed in parallel with positions in mList, read by continueAnimator to
     * compute how much fade remains.
     */
    private LinkedList<AnimatorInfo> mAnimatorInfoList;
    /**
     * Messages already given a creation time, so rebinding one does not append a second entry;
     * membership uses equals().
     */
    private ArrayList<CustomMsgBean> mArray = new ArrayList<CustomMsgBean>();
    /**
     * Level badge drawables indexed by level number.
     */
    private TypedArray countryList;
    /**
     * The last computed height; once it reaches the cap, redrawListViewHeight stops resizing the
     * list.
     */
    private int mTotalHeight;

    class AnimatorInfo{
        long createTime;
        public AnimatorInfo(long createTime) {
            this.createTime = createTime;
        }
        public long getCreateTime() {
            return createTime;
        }
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * The caller's list object is stored as is, so messages the caller adds appear on the next
     * notifyDataSetChanged; this also replaces any scroll listener the ListView had.
     */
    public TCChatMsgListAdapter(Context context, ListView listview, List<CustomMsgBean> tcChatEntities) {
        mContext = context;
        mListView = listview;
        mList = tcChatEntities;
        countryList = context.getResources().obtainTypedArray(R.array.level_data);
        mAnimatorSetList = new LinkedList<>();
        mAnimatorInfoList = new LinkedList<>();
        mListView.setOnScrollListener(this);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void notifyDataSetChanged() {
        Log.v(TAG, "notifyDataSetChanged->scroll: " + mScrolling);
        super.notifyDataSetChanged();

        //重绘ListView高度
        redrawListViewHeight();

        //滑动到最后
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mListView.setSelection(mListView.getCount() - 1);
            }
        });
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_IDLE://停止滚动
                mScrolling = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                mScrolling = true;
                break;
        }
    }

    private void continueAllAnimator() {
    }

    /**
     * nextInt(5) yields 0 to 4: 1 to 4 map to the numbered colors and 0 falls through to the
     * default, so a name can change color every time its row is rebound.
     */
    private int getNameColor(){
        Random random = new Random();
        int index = random.nextInt(5);
        switch (index){
            case 1:
                return mContext.getResources().getColor(R.color.cl_level_name1);
            case 2:
                return mContext.getResources().getColor(R.color.cl_level_name2);
            case 3:
                return mContext.getResources().getColor(R.color.cl_level_name3);
            case 4:
                return mContext.getResources().getColor(R.color.cl_level_name4);
        }
        return mContext.getResources().getColor(R.color.cl_level_name);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View rowView;
        if (view == null) {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(mContext).inflate(R.layout.holder_live_msg, null);
            holder.sendContext = rowView.findViewById(R.id.sendcontext);
            holder.iv_level = rowView.findViewById(R.id.iv_level);
            holder.iv_sex = rowView.findViewById(R.id.iv_sex);
            rowView.setTag(R.id.tag_first, holder);
        } else {
            rowView = view;
            holder = (ViewHolder) rowView.getTag(R.id.tag_first);
        }
        SpannableString spannableString = null;
        CustomMsgBean bean = mList.get(i);

        // The badge is reset on every bind because a recycled row may still show the previous
        // message's badge.
        if (!TextUtils.isEmpty(bean.getLevel())){
            Glide.with(mContext).load(getLevelDrawable(bean.getLevel())).into(holder.iv_level);
            holder.iv_level.setVisibility(View.VISIBLE);
        } else {
            holder.iv_level.setVisibility(View.GONE);
        }
        switch (bean.getType()) {
            case "message":
                // For example, username "abc" gives "abc : 5"; bold covers indices 0 to 3 and the
                // color span runs to 4, taking in the space after the name.
                spannableString = new SpannableString(bean.getUsername() + " : " + bean.getNum());
                SpannableStringBuilder builderName = new SpannableStringBuilder(spannableString);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getNameColor()), 0, bean.getUsername().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "enterRoom":
                // Only the name is colored here, while message and like lines also color the
                // following space.
                spannableString = new SpannableString(bean.getUsername() + " :  进入了房间");
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getNameColor()), 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "tip":
                // System tips hide the badge and carry no spans.
                holder.iv_level.setVisibility(View.GONE);
                spannableString = new SpannableString(bean.getTip());
                break;
            case "like":
                spannableString = new SpannableString(bean.getUsername() + " :  给主播点赞 ");
                SpannableStringBuilder builderLike = new SpannableStringBuilder(spannableString);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getNameColor()), 0, bean.getUsername().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "gift":
                // An empty count is written back to the bean as "1". The count is parsed as a
                // double and truncated, so "2.0" shows 2, and a non-numeric count throws
                // NumberFormatException.
                if (TextUtils.isEmpty(bean.getNum())){
                    bean.setNum("1");
                }
                int giftNum = (int) Double.parseDouble(bean.getNum());
                spannableString = new SpannableString(bean.getUsername() + " :  赠送了 " + giftNum + "个" + bean.getGift_name());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getNameColor()), 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "follow"://<关注了主播>
                spannableString = new SpannableString(bean.getUsername() + " :  关注了主播 ");
                SpannableStringBuilder builderFollow = new SpannableStringBuilder(spannableString);
                // NORMAL leaves the name unbolded, and the color span covers the whole line.
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getNameColor()), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "buyingGoods"://购买了
                spannableString = new SpannableString(bean.getUsername() + " :  购买了 " + bean.getGoods_name());
                // The whole purchase line takes the name color, with no bold.
                spannableString.setSpan(new ForegroundColorSpan(getNameColor()), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "mute":
                // Mute notices replace the user text with a fixed line chosen by isMute and hide
                // the badge.
                holder.iv_level.setVisibility(View.GONE);
                if (bean.isMute()){
                    spannableString = new SpannableString("您已被禁言十分钟");
                } else {
                    spannableString = new SpannableString("您的禁言已解除");
                }
                break;
        }

        // A type not listed above leaves spannableString null.
        holder.sendContext.setText(spannableString);
        return rowView;
    }

    /**
     * Cancels the fade stored on the view's tag_second and drops it from the tracked set list.
     */
    private void stopViewAnimator(View v) {
        AnimatorSet set = (AnimatorSet) v.getTag(R.id.tag_second);
        if (set != null) {
            set.cancel();
            mAnimatorSetList.remove(set);
        }
    }

    /**
     * Records a creation time the first time a message is seen. While the user drags, the row is
     * shown fully opaque; otherwise its fade resumes from the elapsed time.
     */
    private void playViewAnimator(View v, int position, CustomMsgBean chatEntity) {
        if (!mArray.contains(chatEntity)) {
            mArray.add(chatEntity);
            mAnimatorInfoList.add(new AnimatorInfo(System.currentTimeMillis()));
        }

        if (mScrolling) {
            v.setAlpha(1.0f);
        } else {
            continueAnimator(v, position, chatEntity);
        }
    }

    private void playViewAnimator(View v, float alpha, long during) {
        // The view fades from the given alpha to 0. The set is stored on the view and in
        // mAnimatorSetList so that stopViewAnimator and stopAnimator can cancel it.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", alpha, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(during);
        animatorSet.play(alphaAnimator);

        animatorSet.start();
        mAnimatorSetList.add(animatorSet);
        v.setTag(R.id.tag_second, animatorSet);
    }

    public void playDisappearAnimator(int index, View v) {
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        // Rows above the first visible position are only logged, not animated.
        if (firstVisiblePosition <= index) {
            playViewAnimator(v, 1.0f, ANIMATORDURING);
        } else {
            AppLogUtil.d(TAG, "playDisappearAnimator->unexpect pos: " + index + "/" + firstVisiblePosition);
        }
    }

    /**
     * Restarts the fade from full opacity on every visible child and resets its creation time, so
     * continueAnimator later measures elapsed time from now.
     */
    private void playDisappearAnimator() {
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View view = mListView.getChildAt(i);
            if (view == null) {
                Log.w(TAG, "playDisappearAnimator->view not found: " + i + "/" + mListView.getCount());
                break;
            }
            // This converts the child index to an adapter position for the mAnimatorInfoList
            // lookup.
            int pos = mListView.getFirstVisiblePosition() + i;
            if (pos < mAnimatorInfoList.size()) {
                AnimatorInfo info = mAnimatorInfoList.get(pos);
                info.setCreateTime(System.currentTimeMillis());
            } else {
                Log.e(TAG, "playDisappearAnimator->error: " + pos + "/" + mAnimatorInfoList.size());
            }

            playViewAnimator(view, 1.0f, ANIMATORDURING);
        }
    }

    private void continueAnimator(View v, int index, CustomMsgBean chatEntity) {
        // For example, with 20 messages, indexes 12 to 19 pass (20-1-12 = 7 < 8) and index 11 is
        // skipped.
        if ((mList.size() - 1 - index) < MAXANIMATORCOUNT) {
            //停止动画
            stopViewAnimator(v);

            //开启动画
            long during = ANIMATORDURING;
            float alpha = 1.0f;
            if (index < mAnimatorInfoList.size()) {
                AnimatorInfo info = mAnimatorInfoList.get(index);
                long createTime = info.getCreateTime();
                // For example, a message created 3000 ms ago leaves 5000 ms, giving an alpha of
                // 0.625 that fades to 0 over 5000 ms. After more than 8000 ms the duration is
                // negative, so the row is made transparent and no animator starts.
                during -= (System.currentTimeMillis() - createTime);

                alpha = during * 1.0f / ANIMATORDURING;
                if (during < 0) {
                    v.setAlpha(0);
                    return;
                }
            }
            Log.v(TAG, "continueAnimator->pos: " + index + "/" + mList.size() + ", alpha:" + alpha + ", dur:" + during);
            playViewAnimator(v, alpha, during);
        } else {
            Log.v(TAG, "continueAnimator->ignore pos: " + index + "/" + mList.size());
        }
    }

    /**
     * Drops the oldest messages from the shared list down to MAXITEMCOUNT, removing their creation
     * times in step, then trims mArray to twice that size.
     */
    private void clearFinishItem() {
        while (mList.size() > MAXITEMCOUNT) {
            mList.remove(0);
            if (mAnimatorInfoList.size() > 0) {
                mAnimatorInfoList.remove(0);
            }
        }

        while (mArray.size() > MAXITEMCOUNT * 2) {
            mArray.remove(0);
        }

        // Keeps mAnimatorInfoList strictly shorter than mList by discarding its oldest entries;
        // with both empty, the else branch ends the loop.
        while (mAnimatorInfoList.size() >= mList.size()) {
            Log.e(TAG, "clearFinishItem->error size: " + mAnimatorInfoList.size() + "/" + mList.size());
            if (mAnimatorInfoList.size() > 0) {
                mAnimatorInfoList.remove(0);
            } else {
                break;
            }
        }
    }

    private void redrawListViewHeight(){
        // An empty list leaves the current height, and once mTotalHeight reaches the cap, later
        // calls return without measuring.
        if (mList.size() <= 0) return;
        if (mTotalHeight >= MAXLISTVIEWHEIGHT) return;

        int pos = mList.size() - 1;
        int showCount = 0;
        int height = 0;
        // Walks back from the newest row. Each measured row also runs getView's side effects, such
        // as a random name color and the gift count default.
        while (pos >= 0 && showCount < ITEM_COUNT) {
            View view = getView(pos, null, mListView);
            view.measure(View.MeasureSpec.makeMeasureSpec(MAXLISTVIEWHEIGHT, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += view.getMeasuredHeight();
            // For example, with 90 px rows, five rows give 450; the sixth would make 540, so the
            // height is clamped to 500 and showCount stays 5.
            if (height > MAXLISTVIEWHEIGHT) {
                // 超出上限时按最大高度计算
                height = MAXLISTVIEWHEIGHT;
                break;
            }

            ++showCount;
            --pos;
        }

        mTotalHeight = height;
        ViewGroup.LayoutParams lp = mListView.getLayoutParams();
        // Dividers sit only between rows, so three 60 px rows with a 2 px divider give 180 + 4 =
        // 184.
        lp.height = height + mListView.getDividerHeight() * (showCount - 1);
        mListView.setLayoutParams(lp);
    }

    /**
     * Cancels every tracked fade and forgets all of them.
     */
    private void stopAnimator() {
        for (AnimatorSet set : mAnimatorSetList) {
            set.cancel();
        }
        mAnimatorSetList.clear();
    }

    /**
     * Restores full opacity on the visible children only.
     */
    private void resetAlpha() {
        for (int i = 0; i < mListView.getChildCount(); i++) {
            mListView.getChildAt(i).setAlpha(1.0f);
        }
    }

    /**
     * Caches the row's views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView sendContext;
        public ImageView iv_level;
        public ImageView iv_sex;
    }

    private Drawable getLevelDrawable(String level){
        // An empty level uses badge 0.
        if (TextUtils.isEmpty(level)) return countryList.getDrawable(0);
        // The level is parsed as a double and truncated to an index. Parsing sits outside the try,
        // so a non-numeric level throws to getView, while a failure in the lookup itself falls
        // back to badge 0.
        int _level = (int) Double.parseDouble(level);
        try {
            return countryList.getDrawable(_level);
        } catch (Exception exception){
            exception.printStackTrace();
            return countryList.getDrawable(0);
        }
    }
}
