/*
 * A prompt about the floating-window permission, anchored to the bottom of the screen and not
 * cancelable. Both buttons only close it. Its width is the screen width less 26dp on each side,
 * and it sits 16dp above the bottom edge. A caller may set block before the view is created. block
 * runs last in onViewCreated, so it can change the texts or handlers set there.
 */
package com.rallevex.mobile_cleaner.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.DialogTipBinding
import com.rallevex.mobile_cleaner.utils.DialogFragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.FragmentViewBindingProperty
import silladus.basic.BaseDialogFragment
import silladus.basic.util.DrawableUtil

class TipDialog : BaseDialogFragment(R.layout.dialog_tip) {
    private val binding: DialogTipBinding by if (this is DialogFragment) {
        DialogFragmentViewBindingProperty<TipDialog, DialogTipBinding> { fragment: TipDialog -> DialogTipBinding.bind(fragment.requireView()) }
    } else
        FragmentViewBindingProperty<TipDialog, DialogTipBinding> { fragment: TipDialog -> DialogTipBinding.bind(fragment.requireView()) }
    /**
     * Optional hook that gets the binding. If it is set after onViewCreated has run, it is never
     * called.
     */
    var block: ((DialogTipBinding) -> Unit)? = null

    override fun getCancelable(): Boolean {
        return false;
    }

    override fun getWindowWidth(screenWidth: Int): Int {
        // Example: on a 1080px screen at density 3, 26dp is 78px, so the width is 1080 - 156 =
        // 924px.
        return screenWidth - DrawableUtil.dp2px(requireContext(), 26f) * 2
    }

    override fun getWindowHeight(screenHeight: Int): Int {
        // The height is left to the base class, but this hook also moves the window to the bottom.
        // requireDialog throws if the dialog does not exist yet.
        requireDialog().window?.apply {
            setGravity(Gravity.BOTTOM)
            attributes = attributes.apply {
                // verticalMargin is a fraction of the screen height, so the 16dp gap is divided by
                // it, e.g. 48px / 2400px = 0.02.
                verticalMargin = DrawableUtil.dp2px(requireContext(), 16f).toFloat() / screenHeight
            }
        }
        return super.getWindowHeight(screenHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvContent.text = "开启悬浮球需要浮窗权限，请前往开启"
        binding.tvCancel.text = "已开启"
        binding.tvFinish.text = "去开启"
        // Both buttons only close the dialog; any other action has to come from block.
        binding.tvFinish.onSingleClick {
            dismiss()
        }
        binding.tvCancel.onSingleClick {
            dismiss()
        }
        // Runs after the defaults so that block can override them.
        block?.invoke(binding)
    }


}
