/*
 * Shows one member's profile and a paginated two-column grid of their videos, with a follow
 * toggle. onCreate reads the member id, name and avatar from the intent, builds the views and then
 * starts two independent requests: requestAnchorInfo fills the fan and like counts, the follow
 * state in mFollow and the adapter's avatar, while requestVideoList appends pages into mList, the
 * list the adapter draws. The follow button calls followAnchor or cancelFollowAnchor, which flip
 * mFollow, adjust the shown fan count and post a FOLLOW event. Every request is held in
 * mDisposables and cancelled in onDestroy, so no reply reaches the views after the screen is gone.
 */
package io.dcloud.uniplugin.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.uniplugin.adapter.MyVideoListAdapter;
import io.dcloud.uniplugin.bean.CommonBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import io.dcloud.uniplugin.bean.PageInfo;
import io.dcloud.uniplugin.bean.MyVideoBean;
import io.dcloud.uniplugin.http.Api;
import io.dcloud.uniplugin.http.RetrofitClient;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.AppJsonUtil;
import io.dcloud.uniplugin.util.AppLogUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import uni.dcloud.io.uniplugin_module.R;

public class InfoActivity extends Activity {
    private static final String TAG = "InfoActivity2";

    private RecyclerView rvMyVideo;
    private MyVideoListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it followed by
     * notifyDataSetChanged is how the grid changes.
     */
    private List<MyVideoBean> mList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the page number and size sent with each video request and is advanced by onPageChange
     * after each successful page.
     */
    private PageInfo pageInfo;
    private TextView tvFansNum;
    private TextView tvFans;
    private TextView tvPraiseNum;
    private TextView tvPraise;
    private CircleImageView ivMyIcon;
    private TextView bt_edit_info;
    private String mMemberId;
    private String mMemberName;
    private String mMemberAvatar;
    private Context mContext;
    /**
     * Follow state as the server sends it: "0" means not following; null until requestAnchorInfo
     * succeeds.
     */
    private String mFollow;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        mContext = this;
        mMemberId = getIntent().getStringExtra("MemberId");
        mMemberName = getIntent().getStringExtra("MemberName");
        mMemberAvatar = getIntent().getStringExtra("MemberAvatar");
        pageInfo = new PageInfo();
        // initView must run first, because the listener, refresh and adapter setup all use the
        // views it looks up.
        initView();
        initListener();
        initRefreshLayout();
        initAdapter();
        requestAnchorInfo(mMemberId);
        requestVideoList(mMemberId);

    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels pending requests, so their callbacks never write to views
        // of a destroyed screen.
        mDisposables.dispose();
        super.onDestroy();
    }

    private void initAdapter() {
        mList= new ArrayList<MyVideoBean>();
        mAdapter = new MyVideoListAdapter(R.layout.holder_video, mList);
        mAdapter.registerListener(new MyVideoListAdapter.OnItemCheckListner() {
            @Override
            public void onClickListner(int index, MyVideoBean data) {
                // The whole loaded list goes to VideoActivity as JSON with the tapped index, so
                // the player can page through every video loaded so far, not just the one tapped.
                Intent intent = new Intent(InfoActivity.this,VideoActivity.class);
                intent.putExtra("VideoIndex",index);
                Gson gson = new Gson();
                intent.putExtra("VideoList",gson.toJson(mList));
                startActivity(intent);
            }
        });
        rvMyVideo.setLayoutManager(new GridLayoutManager(this,2));


        rvMyVideo.setAdapter(mAdapter);

    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ivMyIcon = (CircleImageView) findViewById(R.id.iv_my_icon);
        Glide.with(mContext).load(mMemberAvatar).into(ivMyIcon);
        // Concatenating with an empty string shows the text "null" when the MemberName extra is
        // absent, instead of throwing.
        tvTitle.setText(""+mMemberName);
        tvFansNum = (TextView) findViewById(R.id.tv_fans_num);
        bt_edit_info = (TextView) findViewById(R.id.bt_edit_info);
        tvFans = (TextView) findViewById(R.id.tv_fans);
        tvPraiseNum = (TextView) findViewById(R.id.tv_praise_num);
        tvPraise = (TextView) findViewById(R.id.tv_praise);
        rvMyVideo = (RecyclerView) findViewById(R.id.rv_my_video);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout_activity_info);
    }


    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each pull fetches the page pageInfo currently points at; onPageChange moves it
                // on once the reply succeeds.
                requestVideoList(mMemberId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        bt_edit_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until the reply. The button text, the FOLLOW event,
                // mFollow and the fan count change only when the server returns code 0. Any value
                // other than "0", including null before the profile loads, takes the unfollow branch.
                bt_edit_info.setEnabled(false);
                if("0".equals(mFollow)) {
                    followAnchor(mMemberId);}
                else {
                    cancelFollowAnchor(mMemberId);
                }
            }
        });
    }
    private void initRefreshLayout() {
        // Only pull-up loading is enabled, and not while the content is shorter than the screen,
        // so the empty onRefresh above is never reached.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }
    @SuppressLint("CheckResult")
    public void requestAnchorInfo(String id) {
        // The reply arrives on the main thread. A non-zero code is thrown from the success
        // consumer, and RxJava routes it to the error consumer, which only logs the message. A
        // missing key such as info or fans_num fails the same way.
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(Api.class)
                .getAnchorInfo(AppDataUtil.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        CommonBean<String> bean = new CommonBean(data.string());
                        if (bean.getCode() == 0) {
                            AppLogUtil.d(TAG, bean.getData());
                            JsonObject jsonObject = JsonParser.parseString(bean.getData()).getAsJsonObject();
                            JsonObject info = jsonObject.get("info").getAsJsonObject();
                            info.get("member_avatar");
                            info.get("follow_num");
                            info.get("live_record_num");
                            info.get("sign_text");
                            info.get("nick_name");
                             mFollow = info.get("is_follow").getAsString();
                            tvFansNum.setText(info.get("fans_num").getAsString());
                            tvPraiseNum.setText(info.get("like_num").getAsString());
                            // Any value other than "0" shows the followed label, matching the
                            // click handler's branch.
                            if("0".equals(mFollow))bt_edit_info.setText("关注");
                            else bt_edit_info.setText("已关注");
                            // The avatar is stored on the adapter once. The grid is drawn by
                            // requestVideoList whether or not the avatar has arrived, and drawn
                            // again here if videos exist, so the avatar shows on them.
                            if(mAdapter.mMember_avatar == null){
                                mAdapter.mMember_avatar = info.get("member_avatar").getAsString();
                                if(mList.size()>0)mAdapter.notifyDataSetChanged();
                            }


                        } else {
                            throw new Exception(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, String.valueOf(throwable.getMessage()));
                    }
                }));
    }
    @SuppressLint("CheckResult")
    public void requestVideoList(String id){
        // The query uses mMemberId and pageInfo's current page and size, both sent as strings.
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(Api.class)
                .getVideoList(AppDataUtil.getToken(),mMemberId,""+pageInfo.getPage(),""+pageInfo.getSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        // The footer is stopped before the code is checked, so the loading spinner
                        // ends whether or not the page succeeds.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        CommonBean<String> bean = new CommonBean(data.string());
                        if(bean.getCode()==0){
                            AppLogUtil.d(TAG,bean.getData());
                            // onPageChange runs before the new items are added, so on the first
                            // page it clears mList first and the items land in an empty list.
                            onPageChange(bean);
                            JsonObject jsonObject = JsonParser.parseString(bean.getData()).getAsJsonObject();
                            JsonArray list = jsonObject.get("list").getAsJsonArray();
                            List<MyVideoBean> mVlist = AppJsonUtil.parseStringToList(list.toString(),MyVideoBean.class);
                            JsonObject paged = jsonObject.get("paged").getAsJsonObject();
                            Boolean hasmore = paged.get("hasmore").getAsBoolean();
                            mList.addAll(mVlist);
                            mAdapter.notifyDataSetChanged();
                            // The server's hasmore flag can end loading even when pageInfo still
                            // allows more. Example: a reply with hasmore false makes the footer
                            // show no more data and stops further pulls.
                            if (!hasmore)mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        else {
                            throw new Exception(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG,String.valueOf(throwable.getMessage()));
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                }));
    }
    /**
     * On the first page it resets the no-more-data footer, empties mList and, when the data
     * carries page_total, stores it as the max page. A non-numeric page_total throws inside the
     * success consumer and ends in the error log. In every case it then advances the page and sets
     * the footer's no-more state from pageInfo.isLoadMore().
     */
    private void onPageChange(CommonBean info) {
        //判断是不是第一页
        if (pageInfo.isFirstPage()) {
            mRefreshLayout.resetNoMoreData();
            mList.clear();
            JsonObject jsonObject = JsonParser.parseString(info.getData()).getAsJsonObject();
            if (jsonObject.has("page_total")) {
                pageInfo.setMaxPage(Integer.parseInt(jsonObject.get("page_total").getAsString()));
            }
        }
        pageInfo.nextPage();
        mRefreshLayout.setNoMoreData(!pageInfo.isLoadMore());
    }
    @SuppressLint("CheckResult")
    public void cancelFollowAnchor(String id){
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(Api.class)
                .cancelFollowAnchor(AppDataUtil.getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        // The button is re-enabled before the code is checked, and again in the
                        // error consumer, so it never stays disabled after a reply.
                        bt_edit_info.setEnabled(true);
                        CommonBean<String> bean = new CommonBean(data.string());
                        if(bean.getCode()==0){
                            AppLogUtil.d(TAG,bean.getData());
                            mFollow = "0";
                            bt_edit_info.setText("关注");
                            // Other screens subscribed on the default EventBus learn the new
                            // state: "0" for unfollowed.
                            EventBus.getDefault().post(MessageWrap.getInstance("FOLLOW", "0"));
                            // The new count is derived from the displayed text, for example "12"
                            // becomes "11". Text that is not a plain integer throws here and only
                            // the error log runs, after mFollow, the label and the event have
                            // already changed.
                            int num = Integer.parseInt(tvFansNum.getText().toString())-1;
                            tvFansNum.setText(String.valueOf(num));
                       }
                        else {
                            throw new Exception(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        bt_edit_info.setEnabled(true);
                        Log.e(TAG,String.valueOf(throwable.getMessage()));
                    }
                }));
    }
    @SuppressLint("CheckResult")
    public void followAnchor(String id){
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(Api.class)
                .followAnchor(AppDataUtil.getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        bt_edit_info.setEnabled(true);
                        CommonBean<String> bean = new CommonBean(data.string());
                        if(bean.getCode()==0){
                            AppLogUtil.d(TAG,bean.getData());
                            mFollow = "1";
                            bt_edit_info.setText("已关注");
                            EventBus.getDefault().post(MessageWrap.getInstance("FOLLOW", "1"));
                            int num = Integer.parseInt(tvFansNum.getText().toString())+1;
                            tvFansNum.setText(String.valueOf(num));
                        }
                        else {
                            throw new Exception(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        bt_edit_info.setEnabled(true);
                        Log.e(TAG,String.valueOf(throwable.getMessage()));
                    }
                }));
    }
}
