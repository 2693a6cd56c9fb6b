/*
 * Abstract base for uni-app native components that act as their own LifecycleOwner and ViewModel
 * store, so lifecycle-aware code can run inside a component. The three-argument constructor works
 * in a fixed order: it caches the context and FragmentActivity, registers with EventBus, moves the
 * registry to STARTED on the UI thread, asks the subclass for its ViewModel, and then calls
 * onComponentCreate. Host activity callbacks feed resume, pause and stop into the registry. On
 * destroy it unregisters from EventBus, tears down the registry and ViewModelStore, and removes
 * the live-room fragments.
 */
package io.dcloud.uniplugin;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.uniplugin.ui.fragment.AnchorFragment;
import io.dcloud.uniplugin.ui.fragment.AudienceFragment;
import io.dcloud.uniplugin.ui.fragment.LiveRoomFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

abstract class BaseComponent<T extends ViewModel>
        extends UniComponent<LinearLayoutCompat> implements LifecycleOwner, EasyPermissions.PermissionCallbacks {
    /**
     * Uses the runtime subclass name, so log lines identify the concrete component.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * Stays null unless the context is a FragmentActivity; initLifecycle, printlnFragmentSize and
     * onFragmentRecycled dereference it without checks, so the component relies on being hosted by
     * one.
     */
    protected FragmentActivity mFragmentActivity;
    /**
     * Set to null by onComponentRecycled, so getLifecycle returns null after destroy.
     */
    protected LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    protected ViewModelStore mViewModelStore = new ViewModelStore();
    protected ComponentLifecycleObserver mLifecycleObserver = new ComponentLifecycleObserver();
    protected T mViewModel;

    /**
     * Only calls super; none of the context, EventBus, lifecycle or ViewModel setup done by the
     * other constructor happens here.
     */
    public BaseComponent(UniSDKInstance instance, AbsVContainer parent, int index,
                         AbsComponentData basicComponentData) {
        super(instance, parent, index, basicComponentData);
    }

    public BaseComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        mContext = getContext();
        if (mContext instanceof FragmentActivity) {
            mFragmentActivity = (FragmentActivity) mContext;
        }
        // EventBus rejects a subscriber with no @Subscribe methods, so each concrete subclass must
        // declare one; this registration is undone in onActivityDestroy.
        EventBus.getDefault().register(this);
        initLifecycle();
        // Runs inside the super constructor chain, so subclass field initializers have not run yet
        // when initViewModel is called.
        mViewModel = initViewModel();
        onComponentCreate();
    }

    public void initLifecycle() {
        // runOnUiThread runs the block at once when already on the main thread and otherwise posts
        // it, keeping registry changes on the main thread.
        mFragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The observer is added before the state moves, so it receives ON_CREATE and
                // ON_START.
                mLifecycleRegistry.addObserver(mLifecycleObserver);
                // 设置生命周期状态
                mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }
        });
    }

    /**
     * Builds a provider over this component's own store, so repeated calls with the same class
     * return one shared instance until the store is cleared.
     */
    public T getViewModel(Class<T> modelClazz) {
        return new ViewModelProvider(new ViewModelStoreOwner() {
            @Override
            public ViewModelStore getViewModelStore() {
                return mViewModelStore;
            }
        }).get(modelClazz);
    }

    @Override
    public Lifecycle getLifecycle() {
        Log.d(TAG, "getLifecycle");
        return mLifecycleRegistry;
    }

    /**
     * Called once from the constructor, after initLifecycle and before onComponentCreate; the
     * result is kept in mViewModel.
     */
    public abstract T initViewModel();

    /**
     * Hook that runs once the ViewModel is set; the base version only logs the fragment count.
     */
    public void onComponentCreate() {
        Log.d(TAG, "LifeCycle onComponentCreate");
        printlnFragmentSize("onComponentCreate");
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        Log.d(TAG, "LifeCycle onActivityResume");
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        Log.d(TAG, "LifeCycle onActivityPause");
        // ON_PAUSE moves the registry back from RESUMED to STARTED, and ON_STOP below moves it to
        // CREATED.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        Log.d(TAG, "LifeCycle onActivityStop");
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityDestroy() {
        // Unregisters first so no events are delivered while the registry and store are being torn
        // down, then removes fragments, and only then calls super.
        EventBus.getDefault().unregister(this);
        onComponentRecycled();
        onFragmentRecycled();
        super.onActivityDestroy();
        Log.d(TAG, "LifeCycle onActivityDestroy");
    }

    protected void onComponentRecycled() {
        // 取消观察
        mLifecycleRegistry.removeObserver(mLifecycleObserver);
        mLifecycleObserver = null;
        // 直接将当前生命周期置为Destroyed
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mLifecycleRegistry = null;
        // 清除ViewModel
        mViewModelStore.clear();
        mViewModelStore = null;
    }

    protected void onFragmentRecycled() {
        int size = printlnFragmentSize("onActivityDestroy");
        // Fragments are removed only when more than one is attached; with a count of 1 the lone
        // fragment is left in place.
        if(size > 1) {
            List<Fragment> fragments = mFragmentActivity.getSupportFragmentManager().getFragments();
            FragmentTransaction transaction = mFragmentActivity.getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < size; i++) {
                // Only LiveRoomFragment, AudienceFragment and AnchorFragment instances are
                // removed; other fragments stay attached.
                if (fragments.get(i) instanceof LiveRoomFragment) {
                    transaction.remove(fragments.get(i));
                } else if (fragments.get(i) instanceof AudienceFragment) {
                    transaction.remove(fragments.get(i));
                } else if (fragments.get(i) instanceof AnchorFragment) {
                    transaction.remove(fragments.get(i));
                }
            }
            // Commits synchronously and tolerates the activity state having already been saved
            // during destroy.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsGranted");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult");
        // EasyPermissions then calls back onPermissionsGranted or onPermissionsDenied on this
        // component.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Counts the fragments in the host activity's support FragmentManager, logs the count with
     * desc, and returns it.
     */
    public int printlnFragmentSize(String desc) {
        int size = mFragmentActivity.getSupportFragmentManager().getFragments().size();
        Log.d(TAG, desc + " getFragments.size::" + size);
        return size;
    }

    /**
     * Debug helper that logs the name of the calling thread.
     */
    public void printlnThreadName() {
        // 当前所在线程
        Log.d(TAG, "当前所在线程::" + Thread.currentThread().getName());
    }
}
