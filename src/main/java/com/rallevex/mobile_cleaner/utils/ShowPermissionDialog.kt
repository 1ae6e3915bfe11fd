/*
 * Shows a fixed-size permission prompt with two buttons. The finish button calls startAppSettings
 * and then closes the dialog, and the cancel button only closes it. The base class sets the window
 * width and cancelable flag through the overrides here. An optional block gets the binding last,
 * so callers can change the default texts.
 */
package com.rallevex.mobile_cleaner.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.DialogShowPermissionBinding
import silladus.basic.BaseDialogFragment
import silladus.basic.util.DrawableUtil

class ShowPermissionDialog : BaseDialogFragment(R.layout.dialog_show_permission) {

    // Dialog fragments get a binding property that follows the dialog's view lifecycle
    private val binding: DialogShowPermissionBinding by (if (this is DialogFragment) {
        DialogFragmentViewBindingProperty<ShowPermissionDialog, DialogShowPermissionBinding> { fragment ->
            DialogShowPermissionBinding.bind(fragment.requireView())
        }
    } else {
        FragmentViewBindingProperty<ShowPermissionDialog, DialogShowPermissionBinding> { fragment ->
            DialogShowPermissionBinding.bind(fragment.requireView())
        }
    })

    /**
     * Reports to the base class that this dialog is not cancelable.
     */
    override fun getCancelable() = false

    /**
     * Assign before the view is created, because it is read only once, at the end of
     * onViewCreated.
     */
    var block: ((DialogShowPermissionBinding) -> Unit)? = null
    override fun getWindowWidth(screenWidth: Int): Int {
        // Leaves a 40dp margin on each side. For example, a 1080px screen at density 3 gives 1080
        // - 120 * 2 = 840px.
        return screenWidth - DrawableUtil.dp2px(requireContext(), 40f) * 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvContent.text = "开启悬浮球需要浮窗权限，请前往开启"
        binding.tvCancel.text = "已开启"
        binding.tvFinish.text = "去开启"
        binding.tvFinish.onSingleClick {
            startAppSettings()
            dismiss()
        }
        binding.tvCancel.onSingleClick {
            dismiss()
        }
        // Runs after the default texts and click handlers are set, so anything it changes replaces
        // them.
        block?.invoke(binding)
    }
}
