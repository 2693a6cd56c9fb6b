/*
 * Shows an end-of-broadcast summary for one room. onCreate reads the RoomId extra, looks up the
 * views and starts initRequestRoomInfo. Its reply fills the anchor's avatar and name and the
 * room's title, visits and likes. The button only closes the screen, and onDestroy cancels the
 * request if it is still pending.
 */
package io.dcloud.uniplugin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.hdodenhof.circleimageview.CircleImageView;

import com.mivevio.live.data.bean.AnchorBean;
import io.dcloud.uniplugin.bean.CommonBean;
import io.dcloud.uniplugin.bean.LiveRoomBean;
import io.dcloud.uniplugin.http.Api;
import io.dcloud.uniplugin.http.RetrofitClient;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.AppJsonUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import uni.dcloud.io.uniplugin_module.R;

public class StopActivity extends ComponentActivity {
    private static final String TAG = "StopActivity";

    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvWatcherName;
    private AppCompatTextView mTvLikeName;
    private AppCompatTextView mTvName;
    private CircleImageView ivMyIcon;
    private Button mBtn;
    private AppCompatTextView mTvProjectName;
    private AppCompatTextView mTvRoomId;
    private String mRoomId;
    private Context mContext;
    /**
     * Held so onDestroy can cancel the room request; assigned once in initRequestRoomInfo.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop);
        mContext = this;
        // Used both as the request key and as the shown room number, so the number on screen comes
        // from the intent, not the reply.
        mRoomId = getIntent().getStringExtra("RoomId");
        initView();
        initListener();
        initRequestRoomInfo();
    }
    private void initView() {
        mBtn = (Button)findViewById(R.id.bt_sure);
        mTvName = (AppCompatTextView) findViewById(R.id.tv_name);
        mTvRoomId = (AppCompatTextView) findViewById(R.id.tv_room_id);
        mTvWatcherName = (AppCompatTextView) findViewById(R.id.tv_watcher_num);
        mTvLikeName = (AppCompatTextView) findViewById(R.id.tv_like_num);
        ivMyIcon = (CircleImageView) findViewById(R.id.iv_my_icon);
        mTvProjectName = (AppCompatTextView) findViewById(R.id.tv_project_name);
        mTvTitle = (AppCompatTextView) findViewById(R.id.tv_live_title);

    }
    private void initListener() {
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * The reply arrives on the main thread. A non-zero code has no else branch, so the views keep
     * their layout defaults and nothing is logged.
     */
    public void initRequestRoomInfo(){
        mDisposable = RetrofitClient.getInstance().getRetrofit().create(Api.class)
                .getRoomInfo(AppDataUtil.getToken(),mRoomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        CommonBean<String> bean = new CommonBean(data.string());
                        if (bean.getCode() == 0) {

                            JsonObject jsonObject = JsonParser.parseString(bean.getData()).getAsJsonObject();
                            // The data holds two objects, live_member_info and live_room_info,
                            // each parsed into its own bean. If either key is missing, get returns
                            // null, toString throws, and the error consumer logs it.
                            AnchorBean mAnchorBean = AppJsonUtil.parseStringToBean(jsonObject.get("live_member_info").toString(),AnchorBean.class);
                            LiveRoomBean LiveRoomBean = AppJsonUtil.parseStringToBean(jsonObject.get("live_room_info").toString(),LiveRoomBean.class);
                            Glide.with(mContext).load(mAnchorBean.getMember_avatar()).into(ivMyIcon);
                            // Concatenating with an empty string turns numbers into text and shows
                            // "null" for a missing value.
                            mTvName.setText(""+mAnchorBean.getMember_truename());
                            mTvWatcherName.setText(""+LiveRoomBean.getVisits());
                            mTvLikeName.setText(""+LiveRoomBean.getLikes());
                            // The title goes to setText directly, without the empty-string prefix
                            // used above.
                            mTvTitle.setText(LiveRoomBean.getTitle());
                            mTvRoomId.setText("房间号："+mRoomId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG,String.valueOf(throwable.getMessage()));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The check skips dispose when the Disposable was never assigned.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
