/*
 * Hosts a vertically swiping pager of live rooms inside a uni-app page and logs the viewer into
 * the IM SDK. The host view and pager are built first. onComponentCreate registers an observer on
 * the ViewModel, and initData then stores the user id and token from the page attributes and asks
 * the ViewModel to load the room. When the load succeeds, the observer copies the user signature,
 * audience data and room list into fields, fills the list shared with the pager adapter, and moves
 * the entered room to the front. It then starts IM init and login if no IM user is logged in.
 * Separately, overlay permission state is read at creation and after an activity result, and
 * event-bus messages are forwarded to uni-app.
 */
package io.dcloud.uniplugin;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;
import com.mivevio.live.data.bean.AnchorBean;
import io.dcloud.uniplugin.bean.AudienceBean;
import io.dcloud.uniplugin.bean.BeanConvertor;
import io.dcloud.uniplugin.bean.EnterRoomBean;
import io.dcloud.uniplugin.bean.LiveRoomBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import com.mivevio.live.data.bean.UserSigBean;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.UniAppEvent;
import io.dcloud.uniplugin.util.UniAppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import uni.dcloud.io.uniplugin_module.R;

/**
 * Typed on ComponentViewModel, so mViewModel is the model that provides the room-init flag and the
 * LiveData values read by initObserve.
 */
public class ConstComponent extends BaseComponent<ComponentViewModel>{

    /**
     * Kept so that keep-screen-on can be cleared in onComponentRecycled.
     */
    private LinearLayoutCompat mRootView = null;

    /**
     * Both stay null until the init observer sees true; the IM methods read mUserSigBean for the
     * app id, identifier and signature, so they may only run after that point.
     */
    private UserSigBean mUserSigBean;
    private AudienceBean mAudienceBean;

    //页面参数
    private EnterRoomBean mEnterRoomBean;

    //私有变量
    private String mAudienceId;

    private ViewPager2 mViewPager;
    /**
     * Same list instance as mFragmentList, so edits to that list followed by notifyDataSetChanged
     * change the pages.
     */
    private LiveRoomFragmentAdapter mComponentAdapter;
    /**
     * Shared by reference with the adapter; starts empty, is filled by the observer, and is
     * cleared and nulled on recycle.
     */
    private List<LiveRoomBean> mFragmentList;
    private AnchorBean mAnchorBean;
    private List<LiveRoomBean> mLiveRoomList;
    private LiveRoomBean mLiveRoomBean;

    private ImageView mImageLoading;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set on the first attributes call so that later prop updates are ignored.
     */
    private boolean initData = false;

    public ConstComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }
    @Override
    protected LinearLayoutCompat initComponentHostView(Context context) {
        Log.d(TAG, "LifeCycle initComponentHostView1()");
        // Inflated without a parent view; the component framework attaches the returned view.
        mRootView = (LinearLayoutCompat) LayoutInflater.from(context).inflate(R.layout.component_layout,null);
        // The screen stays awake while this view is shown; this is undone in onComponentRecycled.
        mRootView.setKeepScreenOn(true);
        mRefreshLayout = mRootView.findViewById(R.id.refreshlayout_component_layout);
        //只有下拉刷新
        mRefreshLayout.setEnableAutoLoadMore(false);
        mViewPager = mRootView.findViewById(R.id.viewpager_component_layout);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // The first child of ViewPager2 is its internal RecyclerView. A cache size of 0 and a pool
        // limit of 0 for view type 0 mean a page's holder is not kept once it leaves the screen.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        recyclerView.setItemViewCacheSize(0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(
                0, 0
        );
        mFragmentList = new ArrayList<>();
        // The activity-based constructor is used, so the page fragments belong to the host
        // activity.
        mComponentAdapter = new LiveRoomFragmentAdapter(mFragmentActivity, mFragmentList);
        mViewPager.setAdapter(mComponentAdapter);
        return  mRootView;
    }


    //父类回调，属性值改变时调用
    @UniComponentProp(name = "attributes")
    public synchronized void initData(JSONObject attributes) {
        // Together with synchronized, this ensures only the first call does the work, even if the
        // attributes are set twice or concurrently.
        if(initData){
            return;
        }
        initData = true;
        Log.d(TAG,"initData()" + attributes.toJSONString());
        if(mEnterRoomBean == null){
            //第一次进入直播间，自己是观众，不是主播
            mEnterRoomBean =  BeanConvertor.convertBean(attributes, EnterRoomBean.class);
            // The audience id is kept separately because the observer later stamps it onto the
            // audience bean returned by the ViewModel.
            mAudienceId = mEnterRoomBean.getUserMember_id();
            //设置userid,usertoken
            AppDataUtil.setUserId(mEnterRoomBean.getUserMember_id());
            AppDataUtil.setToken(mEnterRoomBean.getUserKey());
        }

        // The outcome is delivered through getInitLiveRoom. The observer registered in
        // onComponentCreate must already be in place to react to it.
        mViewModel.initLiveRoom2(mAudienceId);

        mUniSDKInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });
    }

    @Override
    public void onComponentCreate() {
        super.onComponentCreate();
        printlnLoginState();
        // Read once here and re-read in onActivityResult.
        canDrawOverlays = Settings.canDrawOverlays(mContext);
        Log.d(TAG,"canDrawOverlays::" + canDrawOverlays);
        initObserve();
    }

    //创建ViewModel
    @Override
    public ComponentViewModel initViewModel() {
        return getViewModel(ComponentViewModel.class);
    }

    //初始化观察者
    private void initObserve(){
        // LiveData.observe must be called on the main thread, so registration is posted to the UI
        // thread.
        mFragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The lifecycle owner is a method reference to getLifecycle, so updates follow the
                // component's lifecycle rather than the activity's.
                mViewModel.getInitLiveRoom().observe(ConstComponent.this::getLifecycle, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // True means the ViewModel has filled the user-signature, audience and
                        // room-list values that are read next; false only shows a failure toast.
                        if(aBoolean){
                            //进入组件
                            mUserSigBean = mViewModel.getUserSigBean().getValue();
                            mAudienceBean = mViewModel.getAudienceBean().getValue();
                            mAudienceBean.setMember_id(mAudienceId);
                            //观众
                            List<LiveRoomBean> liveRoomList = mViewModel.getLiveRoomListBean().getValue();
                            // Rooms are appended to the list the adapter reads; the pages change
                            // only after the notify in initViewPagerData.
                            mFragmentList.addAll(liveRoomList);
                            //刷新数据源
                            initViewPagerData();
                            //注册im登陆账号
                            initLiveRoomIM();
                        }else{
                            Toast.makeText(mContext,"进入直播间失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reorders the list before notifying, so the first page the pager shows is the room the user
     * entered.
     */
    private void initViewPagerData(){
        filterLiveRoom();
        mComponentAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the entered room to index 0 by matching room id. For example, [A, B, C] with entry B
     * becomes [B, A, C]. With entry D, which is not in the list, a bean built from the entry data
     * is inserted, giving [D, A, B, C]. Only the first match moves, and each listed bean needs a
     * non-null room id for the equals call.
     */
    private void filterLiveRoom(){
        LiveRoomBean livingFindFirst = mFragmentList.stream().filter(liveRoomBean1 -> liveRoomBean1.getRoom_id().equals(mEnterRoomBean.getRoom_id())).findFirst().orElse(null);
        if (livingFindFirst != null) {
            mFragmentList.remove(livingFindFirst);
            mFragmentList.add(0, livingFindFirst);
        } else {
            // This placeholder carries only the room id, room number, member name and play URL
            // taken from the page attributes.
            LiveRoomBean bean = new LiveRoomBean();
            bean.setRoom_id(mEnterRoomBean.getRoom_id());
            bean.setRoom_number(mEnterRoomBean.getRoom_number());
            bean.setMember_name(mEnterRoomBean.getMember_name());
            bean.setPlay_url(mEnterRoomBean.getPlay_url());
            mFragmentList.add(0, bean);
        }
    }
    @Override
    protected void onComponentRecycled(){
        mRootView.setKeepScreenOn(false);
        // The adapter is detached before the fields are nulled so the pager lets go of its
        // fragments. Clearing the list also empties the adapter's data, since both share it. After
        // this, nothing may touch the pager or the list.
        mViewPager.setAdapter(null);
        mComponentAdapter = null;
        mViewPager = null;
        mFragmentList.clear();
        mFragmentList = null;
        super.onComponentRecycled();
    }

    /**
     * ==================================腾讯云IM处理===========
     */

    private void initLiveRoomIM(){
        // Init and login run only from the logged-out state; the logging-in and logged-in states
        // skip both.
        if(V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT){
            initLiveRoomIMConnect();
        }
    }

    private void initLiveRoomIMConnect(){
        Log.d(TAG,"初始化腾讯云服务");
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(3);
        //初始化SDK
        boolean initSDK = V2TIMManager.getInstance().initSDK(mContext, Integer.parseInt(mUserSigBean.getSdkAppID()), v2TIMSDKConfig, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                Log.d(TAG,"正在连接到腾讯云服务器");
            }

            @Override
            public void onConnectSuccess() {
                Log.d(TAG,"已经成功连接到腾讯云服务器");
            }

            @Override
            public void onConnectFailed(int code, String error) {
                Log.d(TAG,"连接腾讯云服务器失败::" + code + "::" + error);
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                Log.d(TAG,"您已经在其他端登录了当前账号，是否重新登录？");
                // After being kicked offline, the component logs in again with the same identifier
                // and signature.
                V2TIMManager.getInstance().login(mUserSigBean.getIdentifier(), mUserSigBean.getUserSig(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG,"TIM 登录成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.d(TAG,"TIM 登录失败::" + code + "::" + desc);
                    }
                });
            }
        });
        // Login is attempted only when init returns true and the status is still logged out.
        if (initSDK) {
            int loginStatus = V2TIMManager.getInstance().getLoginStatus();
            if(loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT){
                initLiveRoomIMLogin();
            }
        }
    }

    private void initLiveRoomIMLogin(){
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        // Returns early when the SDK's current login user is this identifier; a different or null
        // user goes on to login.
        if(loginUser != null && loginUser.equals(mUserSigBean.getIdentifier())){
            Log.d(TAG,"TIM 已经登录过了");
            return;
        }

        V2TIMManager.getInstance().login(mUserSigBean.getIdentifier(), mUserSigBean.getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG,"TIM 登录成功");
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG,"TIM 登录失败::" + code + "::" + desc);
            }
        });
    }

    //打印腾讯云登陆状态
    private void printlnLoginState(){
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        switch (loginStatus){
            case V2TIMManager.V2TIM_STATUS_LOGINED://已登录状态
                Log.d(TAG,"TIM 登录状态::已登录");
                break;
            case V2TIMManager.V2TIM_STATUS_LOGINING://登录中状态
                Log.d(TAG,"TIM 登录状态::登录中");
                break;
            case V2TIMManager.V2TIM_STATUS_LOGOUT://登出状态
                Log.d(TAG,"TIM 登录状态::无登录");
                break;
            default:
                break;
        }
    }


    /**================================悬浮窗======================================================================
     *
     */
    private boolean canDrawOverlays = false;
    private final int REQUEST_CODE_PIP_PERMISSION = 1023;
    /**
     * The request code that startActivitySetting uses to open the overlay settings screen.
     */
    private final int REQUEST_CODE_PIP_SETTING = 1024;
    private final String[] perms = {
            Manifest.permission.SYSTEM_ALERT_WINDOW//启动悬浮窗
    };
    private void requestPermissions(){
        // On API 23 and above, reads and logs the overlay app-op mode for this app. It returns if
        // the service is unavailable, and any exception is caught and printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager appOpsMgr = null;
            try {
                appOpsMgr = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
                if (null == appOpsMgr) {
                    return;
                }
                int mode = appOpsMgr.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(),
                        mContext.getPackageName());
                Log.d(TAG,"checkOpNoThrow::" + mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> pers) {
        Log.d(TAG,"onPermissionsDenied");
        // The settings dialog appears only when at least one denied permission is permanently
        // denied; otherwise the denial is just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(mFragmentActivity, pers)) {
            new AppSettingsDialog.Builder(mFragmentActivity).setTitle("权限申请").setRationale("使用画中画功能，需要开启悬浮窗权限").setPositiveButton("确定").setNegativeButton("取消").build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"onActivityResult");
        Log.d(TAG,"requestCode::" + requestCode + " resultCode::" + resultCode);
        // The overlay permission flag is refreshed only for this request code; any other result is
        // just logged.
        if(requestCode == 16061){
            canDrawOverlays = Settings.canDrawOverlays(mContext);
            if(canDrawOverlays){
                Log.d(TAG,"权限已授予");
            }else{
                Log.d(TAG,"权限未授予");
            }
        }
    }

    private void startActivitySetting() {
        Toast.makeText(mContext, "请打开显示悬浮窗开关!", Toast.LENGTH_LONG).show();
        // On API 26 and above the intent has no data. On API 23 to 25 it targets this app's
        // package. Below 23 no activity is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            mFragmentActivity.startActivityForResult(intent, REQUEST_CODE_PIP_SETTING);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            mFragmentActivity.startActivityForResult(intent, REQUEST_CODE_PIP_SETTING);
        }
    }

    /**================================================通知======================================================
     *
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUniMessage(MessageWrap messageWrap){
        // 2012: 转发给uni-app的全局消息
        if(messageWrap.getWhat() == 2012){
            // The message object must be a UniAppEvent.Builder. It is built and sent as a uni-app
            // event from this component.
            UniAppUtil.uniAppEvent(ConstComponent.this,((UniAppEvent.Builder)messageWrap.getObject()).build());
        }
    }
}
