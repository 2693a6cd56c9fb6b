/*
 * Hosts a two-tab screen that swaps a start-live fragment and an anchor-home fragment inside one
 * container, driven by a bottom navigation bar. It closes itself when a logout event arrives.
 * Fragments are found by the tag "fragment" plus their position, so setSelectedFragment, the
 * restore path and recreate all depend on that naming. lastPosition records the visible tab; it is
 * saved with the instance state and read back so the same tab is reselected after re-creation. A
 * "set_theme" live event calls recreate, which removes the tagged fragments before the activity is
 * rebuilt.
 */
package com.mivevio.live.ui.launcher

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.base.BaseActivity
import com.mivevio.live.ui.main.fragment.AnchorHomeFragment
import com.mivevio.live.ui.main.fragment.StartLiveFragment
import com.mivevio.live.view.dialog.RemindDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {
    private var newApkDialog: RemindDialog? = null
    /**
     * Set before the single rationale-driven re-request, so requestPermissions calls itself again
     * at most once per activity instance.
     */
    private var permissionsRetried = false


    //不要轻易删除 用来控制fragment 的切换
    private var lastPosition = 0
    private var mPosition = 0
    /**
     * Indexed by tab position: 0 is StartLiveFragment and 1 is AnchorHomeFragment, matching the
     * menu item order used by getItem(position). Fresh fragments are taken from here only when no
     * fragment with the tag exists yet.
     */
    private val fragments = ArrayList<Fragment>()
    private var currentFragment: Fragment? = null
    private var hideFragment: Fragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; onLoginOutEvent is delivered on the main thread
        // while registered.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .barColor(R.color.white)
            .transparentStatusBar()
            .init()


        val PERMISSIONS_STORAGE = arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        // Runtime permission requests exist only from API 23 on; the storage permission is
        // requested with request code 101.
        if (Build.VERSION.SDK_INT >= 23) {
            for (permission in PERMISSIONS_STORAGE) {
                requestPermissions(PERMISSIONS_STORAGE, 101)
            }

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 时间
     */
    private var previousTimeMillis: Long = 0


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        // Both known messages clear the token and finish; only "loginout" shows the toast. Any
        // other message is ignored.
        if (event.msg == "loginout"){
            AppDataUtil.token = ""
            Toast.makeText(this, "您已在其他客户端登录", Toast.LENGTH_SHORT).show()
            finish()

        }
        if (event.msg == "loginout1"){
            AppDataUtil.token = ""
            finish()

        }

    }


    //保存页面的控件状态
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tab index is saved. The FragmentManager restores the tagged fragments itself,
        // so the restore path finds them by tag instead of adding copies.
        outState.putInt("last_position", lastPosition)
    }

    //取出保存的信息，根据标记显示对应的Fragment
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt falls back to 0 when the key is absent.
        lastPosition = savedInstanceState.getInt("last_position")
        setSelectedFragment(lastPosition)
        findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId =
            findViewById<BottomNavigationView>(R.id.bottom_nav_view).menu.getItem(lastPosition).itemId
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {


    }

    override fun initView(savedInstanceState: Bundle?) {
        requestPermissions()

        // Any post to "set_theme" while this activity observes rebuilds it with the current theme.
        LiveEventBus.get<Any>("set_theme").observe(this) {
            recreate()
        }
        fragments.add(StartLiveFragment())
        fragments.add(AnchorHomeFragment())
        // With saved state, the restored fragments and onRestoreInstanceState choose the tab, so
        // tab 0 is not added a second time.
        if (savedInstanceState == null) {
            setSelectedFragment(0)
        }
        // A null tint list shows the menu icons in their own colours instead of a uniform tint.
        findViewById<BottomNavigationView>(R.id.bottom_nav_view).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.bottom_nav_view).setOnNavigationItemSelectedListener { menuItem ->
            val itemid: Int = menuItem.itemId
            // Maps menu ids to positions 1 and 0. Returning true marks the tapped item as
            // selected, even for ids not matched here.
            when (itemid) {
                R.id.home_anchor -> {
                    setSelectedFragment(1)
                }

                R.id.home_start -> {
                    setSelectedFragment(0)
                }

            }
            true
        }


    }

    //选中fragment 的切换
    private fun setSelectedFragment(position: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_nav_view).menu.getItem(position).isChecked = true
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Example: switching from tab 0 to tab 1 the first time hides "fragment0", finds no
        // "fragment1", and adds fragments[1] with that tag. Switching back hides "fragment1" and
        // shows the existing "fragment0".
        currentFragment = fm.findFragmentByTag("fragment$position")
        hideFragment = supportFragmentManager.findFragmentByTag("fragment$lastPosition")
        if (position != lastPosition) {
            if (hideFragment != null) {
                ft.hide(hideFragment!!)
            }
            if (currentFragment == null) {
                currentFragment = fragments[position]
                if (currentFragment != null) {
                    ft.add(R.id.fl_container, currentFragment!!, "fragment$position")
                }
            } else {
                if (currentFragment != null) {
                    //隐藏当前的fragment，显示下一个
                    ft.show(currentFragment!!)
                }
            }
        }
        // Reached on the first show, when lastPosition starts at 0, and after restore. Nothing is
        // hidden, and a fragment is added only if its tag is missing.
        if (position == lastPosition) {
            if (currentFragment == null) {
                currentFragment = fragments[position]
                if (currentFragment != null) {
                    ft.add(R.id.fl_container, currentFragment!!, "fragment$position")
                }
            }
        }
        ft.commit()
        // Updated after commit so the next call knows which tag to hide.
        lastPosition = position
        mPosition = position
    }

    /***
     * 设置主题
     */
    override fun recreate() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        var m = 0
        // Removes the tags "fragment0" to "fragment2", which covers both tabs. The rebuilt
        // activity then adds fresh fragments through onRestoreInstanceState at the saved
        // lastPosition.
        while (m < 3) {
            val fragment = supportFragmentManager.findFragmentByTag("fragment$m")
            if (fragment != null) {
                ft.remove(fragment)
            }
            m++
        }
        // commitAllowingStateLoss commits without throwing even if the state has already been
        // saved.
        ft.commitAllowingStateLoss()
        super.recreate()
    }

    /**
     * 位置权限
     */
    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        val strings = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW,
            android.Manifest.permission.VIBRATE,
            android.Manifest.permission.SET_DEBUG_APP,
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.READ_LOGS,
            android.Manifest.permission.READ_CALL_LOG,
            android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.GET_ACCOUNTS,
            android.Manifest.permission.WRITE_APN_SETTINGS,
            android.Manifest.permission.WRITE_CONTACTS,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_SETTINGS,
            android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            android.Manifest.permission.CAMERA

        )
        val rxPermissions = RxPermissions(this)
        // requestEach emits one Permission result per name. The first denied permission that still
        // shows a rationale sets the flag and requests the whole list again; later denials are
        // ignored.
        rxPermissions.requestEach(*strings)
            .subscribe { permission: Permission ->
                if (!permission.granted && permission.shouldShowRequestPermissionRationale && !permissionsRetried) {
                    permissionsRetried = true
                    requestPermissions()
                }
            }
    }

}
