/*
 * A Fragment base class that logs every lifecycle callback under one tag, each message starting
 * with the instance's class name and identity hash so separate instances can be told apart. It
 * also keeps the Context passed to onAttach, which subclasses read or replace through protected
 * accessors. Each override calls super first, then logs.
 */
package com.mivevio.live.ui.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class BaseLogFragment : Fragment() {
    /**
     * Built from BaseLogFragment itself, so subclasses log under this same tag; only the toString
     * prefix names the subclass.
     */
    val TAG: String = BaseLogFragment::class.java.simpleName
    /**
     * Holds the context from the latest onAttach, or whatever setMContext last stored.
     */
    private var mContext: Context? = null

    protected fun getMContext(): Context? {
        return mContext
    }

    protected fun setMContext(mContext: Context?) {
        this.mContext = mContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "$this LifeCycle onAttach")
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "$this LifeCycle onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "$this LifeCycle onCreateView")
        // Returns Fragment's default view unchanged, so subclasses must override this to supply a
        // layout.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "$this LifeCycle onViewCreated")
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "$this LifeCycle onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "$this LifeCycle onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "$this LifeCycle onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "$this LifeCycle onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "$this LifeCycle onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "$this LifeCycle onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "$this LifeCycle onDetach")
    }

    override fun toString(): String {
        // An identity hash of 255 yields "MyFragment {ff}".
        val sb = StringBuilder(128)
        sb.append(javaClass.simpleName).append(" ").append("{")
            .append(Integer.toHexString(System.identityHashCode(this)))
            .append("}")
        return sb.toString()
    }
}
