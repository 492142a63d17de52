// Stand-in for Anko (org.jetbrains.anko:anko-support-v4 0.10.8, not served): startActivity<T>()
// on an androidx Fragment, opening activity T from the fragment's activity.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
}
