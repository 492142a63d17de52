package com.talleto.wifi.heart.partner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A small loading dialog: a spinning progress bar.
 */
class ProgressDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): ProgressDialogFragment = ProgressDialogFragment()
    }

    /**
     * Shows the dialog tagged with [type]; [cancelable] says whether back or a tap outside closes it.
     */
    fun show(fragmentManager: FragmentManager, type: Int, cancelable: Boolean) {
        isCancelable = cancelable
        show(fragmentManager, "progress_$type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (24 * resources.displayMetrics.density).toInt()
        return ProgressBar(requireContext()).apply { setPadding(padding, padding, padding, padding) }
    }
}
