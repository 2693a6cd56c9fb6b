/*
 * Shows a progress dialog whose text is a string resource passed to show(). show() stores the
 * resource id in a field before the dialog is added. onViewCreated then reads that field once the
 * view exists.
 */
package com.mivevio.live.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.mivevio.live.R

class ProgressDialogFragment : DialogFragment() {
    private var messageResId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_progress_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        // Uses R.string.loading while messageResId is still null, that is, when show() has not set
        // an id.
        tvMessage.text = getString(messageResId ?: R.string.loading)
    }

    fun show(fragmentManager: FragmentManager, messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        this.isCancelable = isCancelable
        try {
            // Any exception thrown by the base show() is printed and swallowed, so the caller
            // carries on without a dialog.
            super.show(fragmentManager, "progressDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance() = ProgressDialogFragment()
    }
}
