/*
 * A 120dp dialog that the user cannot cancel, showing a spinner and a deleting message. The caller
 * shows it, then calls complete when the work ends. complete switches to the check image and the
 * deleted text, then closes the dialog after a delay. The binding is made from the fragment's view
 * when first used, so it works only after onViewCreated.
 */
package com.rallevex.mobile_cleaner.common

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.DialogLoadingBinding
import com.rallevex.mobile_cleaner.utils.DialogFragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.FragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.dp2px
import silladus.basic.BaseDialogFragment

class LoadingDialog : BaseDialogFragment(R.layout.dialog_loading) {

    /**
     * Both delegates bind from requireView(), which throws if the binding is read before the view
     * exists or after it is destroyed.
     */
    private val binding: DialogLoadingBinding by if (this is DialogFragment) {
        DialogFragmentViewBindingProperty<LoadingDialog, DialogLoadingBinding> { fragment: LoadingDialog -> DialogLoadingBinding.bind(fragment.requireView()) }
    } else
        FragmentViewBindingProperty<LoadingDialog, DialogLoadingBinding> { fragment: LoadingDialog -> DialogLoadingBinding.bind(fragment.requireView()) }

    /**
     * Tells the base class the dialog is not cancelable, so closing it is left to complete.
     */
    override fun getCancelable(): Boolean {
        return false
    }

    /**
     * Ignores the screen size and uses 120dp in pixels, e.g. 360px at density 3.
     */
    override fun getWindowWidth(screenWidth: Int): Int {
        return 120f.dp2px()
    }

    /**
     * Height is the same fixed 120dp as the width, so the window is square.
     */
    override fun getWindowHeight(screenHeight: Int): Int {
        return 120f.dp2px()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts in the in-progress state, even after recreation.
        binding.progressBar.isVisible = true
        binding.ivComplete.isVisible = false
        binding.tvContent.setText(getString(R.string.deleting))
    }

    /**
     * Waits until the fragment is resumed, so a call while paused is deferred. Dismissal follows
     * delayMillis later, which is 2 seconds by default.
     */
    fun complete(delayMillis: Long = 2000) {
        lifecycleScope.launchWhenResumed {
            binding.progressBar.isVisible = false
            binding.ivComplete.isVisible = true
            binding.tvContent.setText(getString(R.string.deleted))
            // dismissAllowingStateLoss avoids the exception that dismiss throws if the state is
            // already saved when the delay ends.
            binding.root.postDelayed({ dismissAllowingStateLoss() }, delayMillis)
        }
    }
}
