/*
 * Open base activity that logs each lifecycle callback it overrides to Logcat. Subclasses that
 * override these callbacks keep the logging only if they call super.
 */
package com.mivevio.live.ui

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

open class BaseLogActivity : AppCompatActivity() {

    /**
     * The tag stays fixed even in subclasses, so "$this" in each message is what tells the logging
     * activities apart.
     */
    val TAG = "BaseLogActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        // The super call runs first so the framework's lifecycle work is done before the log line
        // is written.
        super.onCreate(savedInstanceState)
        Log.d(TAG, "$this LifeCycle onCreate")
    }

    override fun onRestart() {
        super.onRestart()
        Log.d(TAG, "$this LifeCycle onRestart")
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

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "$this LifeCycle onDestroy")
    }
}
