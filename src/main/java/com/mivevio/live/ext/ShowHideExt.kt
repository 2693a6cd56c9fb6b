/*
 * Extensions let a Fragment, through its child manager, or a FragmentActivity, through its support
 * manager, put sibling fragments into one container and later switch which one is visible. The
 * host type only picks the FragmentManager: both load paths share loadFragmentsTransaction and
 * both switches share showHideFragmentTransaction. Only the visible fragment is allowed to reach
 * RESUMED, and hidden ones are capped at STARTED.
 */
package com.mivevio.live.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * 加载根Fragment, 即Activity内的第一个Fragment 同 {@link .loadFragments()}.
 *
 * @param containerViewId 容器id.
 * @param rootFragment    根fragment.
 */
fun Fragment.loadRootFragment(containerViewId: Int, rootFragment: Fragment) {
    // A one-element load at position 0, so the root fragment stays visible and resumable.
    loadFragmentsTransaction(containerViewId, 0, this.childFragmentManager, rootFragment)
}

/**
 * 加载多个同级根Fragment,各自之间是平级关系
 *
 * @param containerViewId 容器id.
 * @param showPosition    初始显示的Fragment的位置.
 * @param fragments       即将要加入的Fragment s.
 */
fun Fragment.loadFragments(containerViewId: Int, showPosition: Int = 0, vararg fragments: Fragment) {
    loadFragmentsTransaction(containerViewId, showPosition, this.childFragmentManager, *fragments)
}

/**
 * show一个Fragment,hide其他同栈所有Fragment
 * 使用该方法时，要确保同级栈内无多余的Fragment,(只有通过loadFragments()载入的Fragment)
 *
 * @param showFragment 需要show的Fragment.
 */
fun Fragment.showHideFragment(showFragment: Fragment) {
    showHideFragmentTransaction(childFragmentManager, showFragment)
}

/**
 * 加载根Fragment, 即Activity内的第一个Fragment 同 {@link .loadFragments()}.
 *
 * @param containerViewId 容器id.
 * @param rootFragment    根fragment.
 */
fun FragmentActivity.loadRootFragment(containerViewId: Int, rootFragment: Fragment) {
    loadFragmentsTransaction(containerViewId, 0, supportFragmentManager, rootFragment)
}

/**
 * 加载多个同级根Fragment,各自之间是平级关系
 *
 * @param containerViewId 容器id.
 * @param showPosition    初始显示的Fragment的位置.
 * @param fragments       即将要加入的Fragment s.
 */
fun FragmentActivity.loadFragments(containerViewId: Int, showPosition: Int = 0, vararg fragments: Fragment) {
    loadFragmentsTransaction(containerViewId, showPosition, supportFragmentManager, *fragments)
}

/**
 * show一个Fragment,hide其他同栈所有Fragment
 * 使用该方法时，要确保同级栈内无多余的Fragment,(只有通过loadFragments()载入的Fragment)
 *
 * @param showFragment 需要show的Fragment.
 */
fun FragmentActivity.showHideFragment(showFragment: Fragment) {
    showHideFragmentTransaction(supportFragmentManager, showFragment)
}

/**
 * Adds all fragments in one transaction, tagged by class name. Example: three fragments with
 * showPosition 1 leave index 1 visible and hide indices 0 and 2; a position out of range hides
 * every one.
 */
private fun loadFragmentsTransaction(containerViewId: Int, showPosition: Int, fragmentManager: FragmentManager, vararg fragments: Fragment) {
    if (fragments.isEmpty()) {
        // An empty vararg is rejected before any transaction begins.
        throw IllegalStateException("fragments must not empty")
    }

    val transaction = fragmentManager.beginTransaction()
    fragments.forEachIndexed { index, fragment ->
        transaction.add(containerViewId, fragment, fragment.javaClass.name)
        if (showPosition == index) {
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.hide(fragment)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
    }
    transaction.commit()
}

private fun showHideFragmentTransaction(fragmentManager: FragmentManager, showFragment: Fragment) {
    fragmentManager.beginTransaction().apply {
        show(showFragment)
        setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)
        // Walks every fragment the manager holds, not just those from loadFragments, so any other
        // fragment there is hidden too.
        fragmentManager.fragments.forEach { otherFragment ->
            if (otherFragment != showFragment) {
                hide(otherFragment)
                setMaxLifecycle(otherFragment, Lifecycle.State.STARTED)
            }
        }
        // commit only schedules the transaction, and it throws if the host's state is already
        // saved.
        commit()
    }
}
