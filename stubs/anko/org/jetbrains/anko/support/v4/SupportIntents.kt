/*
 * Stand-in for Anko's Fragment Intent helper (org.jetbrains.anko.support.v4, not served), for
 * androidx Fragments: starts an Activity of type T with the pairs as extras.
 */
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import org.jetbrains.anko.putExtras

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(putExtras(Intent(requireContext(), T::class.java), params))
