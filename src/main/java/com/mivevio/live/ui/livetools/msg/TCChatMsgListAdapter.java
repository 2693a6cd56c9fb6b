/*
 * Builds each chat row from a CustomMsgBean in a list the caller owns and fills. getView reuses or
 * inflates the holder_live_msg row, picks the level icon by turning the bean's level into an array
 * index through IMUtil, then sets the text made by text(). text() picks a body by the message type
 * and puts the sender's name in front of it, in bold and the level-name colour. Tips skip that
 * prefix.
 */
package com.mivevio.live.ui.livetools.msg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivevio.live.R;
import com.mivevio.live.data.bean.CustomMsgBean;
import com.mivevio.live.util.IMUtil;

import java.util.List;

/**
 * The room's chat list (a ListView): one row per message the room shows, as "name : text", with the
 * sender's level icon. The list is the caller's: it adds a message and calls notifyDataSetChanged,
 * which keeps the newest row in view.
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private final Context mContext;
    private final ListView mListView;
    private final List<CustomMsgBean> mList;
    /** Level icons indexed by display level; index 0 is the fallback. */
    private final TypedArray mLevelIcons;

    public TCChatMsgListAdapter(Context context, ListView listView, List<CustomMsgBean> list) {
        mContext = context;
        mListView = listView;
        mList = list;
        // The icon array is loaded once here, so no row reads the resources again.
        mLevelIcons = context.getResources().obtainTypedArray(R.array.level_data);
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
        super.notifyDataSetChanged();
        // Posted so that the selection runs after the ListView has taken in the new count. The
        // last row is then the one shown.
        mListView.post(() -> mListView.setSelection(mListView.getCount() - 1));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every row sets both the icon's visibility and the text, so a recycled row keeps nothing
        // from its last message.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.holder_live_msg, viewGroup, false);
        }
        CustomMsgBean bean = mList.get(i);
        ImageView level = view.findViewById(R.id.iv_level);
        // A tip is the room's own notice, so it has no sender level.
        if (TextUtils.isEmpty(bean.getLevel()) || "tip".equals(bean.getType())) {
            level.setVisibility(View.GONE);
        } else {
            // The string from IMUtil must parse as an int, or parseInt throws. The number is then
            // used directly as the array index.
            int index = Integer.parseInt(IMUtil.INSTANCE.getLevel(bean.getLevel()));
            level.setImageDrawable(mLevelIcons.getDrawable(index));
            level.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.sendcontext)).setText(text(bean));
        return view;
    }

    private CharSequence text(CustomMsgBean bean) {
        String body;
        // A switch on a String throws NullPointerException when the type is null. The null-safe
        // "tip".equals above does not guard this.
        switch (bean.getType()) {
            case "message":
                body = bean.getNum();
                break;
            case "tip":
                // A tip's text is shown as it is, with no name, separator or spans.
                return bean.getNum();
            case "like":
                body = "给主播点赞";
                break;
            case "gift":
                // An empty count shows as one; for example, num "5" with gift name "rose" gives
                // "赠送了 5个rose".
                body = "赠送了 " + (TextUtils.isEmpty(bean.getNum()) ? "1" : bean.getNum()) + "个" + bean.getGift_name();
                break;
            case "follow":
                body = "关注了主播";
                break;
            default:
                // An unknown type leaves only the name and " : ".
                body = "";
        }
        // A null name becomes empty, so the spans cover nothing and the row starts with " : ".
        String name = bean.getUsername() == null ? "" : bean.getUsername();
        SpannableString text = new SpannableString(name + " : " + body);
        // Both spans cover only the name. For the name "Ann" they cover indices 0 to 3, and " :
        // body" stays plain.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cl_level_name)), 0,
                name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
