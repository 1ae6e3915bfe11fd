/*
 * A first-launch consent dialog. It shows the app name, puts it into the body text, and renders a
 * tip line with two clickable spans that open the user agreement and privacy policy URLs. The
 * confirm button saves the start status through SharedPreferencesUtil, then dismisses the dialog
 * and starts SplashActivity again. The close button finishes the top activity instead.
 */
package com.rallevex.mobile_cleaner

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import cc.taylorzhang.singleclick.onSingleClick

import com.rallevex.mobile_cleaner.databinding.DialogPrivacyBinding
import com.rallevex.mobile_cleaner.utils.DefaultClickableSpan
import com.rallevex.mobile_cleaner.utils.SharedPreferencesUtil
import com.rallevex.mobile_cleaner.utils.buildSpannable
import com.rallevex.mobile_cleaner.utils.privacy_policy_url
import com.rallevex.mobile_cleaner.utils.user_agreement_url
import com.rallevex.mobile_cleaner.utils.viewBindingFragment

import java.util.Locale

import silladus.basic.BaseDialogFragment
import silladus.basic.util.ActivityStackManager
import silladus.basic.util.DrawableUtil

class PrivacyDialog : BaseDialogFragment(R.layout.dialog_privacy) {
    private val binding by viewBindingFragment<DialogPrivacyBinding>()

    override fun getWindowWidth(screenWidth: Int): Int {
        // Leaves a 40dp margin on each side. At density 3 on a 1080px screen, 40dp is 120px,
        // giving 1080 - 240 = 840px.
        return screenWidth - DrawableUtil.dp2px(requireContext(), 40f) * 2
    }

    override fun getWindowHeight(screenHeight: Int): Int {
        // Integer division runs before the multiply, so 2340 / 3 * 2 = 1560 and any remainder is
        // dropped.
        return screenHeight / 3 * 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.app_name)
        // Replaces the literal "app_name" in the layout text with the title set on the line above,
        // so these two steps must stay in this order.
        binding.tvContent.text =
            binding.tvContent.text.toString().replace("app_name", binding.tvTitle.text.toString())
        // A ClickableSpan in a TextView only receives taps when LinkMovementMethod is set. The
        // transparent highlight stops a tinted box from appearing on the tapped link.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTip.highlightColor = Color.TRANSPARENT
        val strUserAgreement = getString(R.string.user_agreement)
        val strPrivacyPolicy = getString(R.string.privacy_policy)
        val tipContent = String.format(
            Locale.getDefault(),
            getString(R.string.privacy_policy_and_user_agreement_tips),
            strUserAgreement,
            strPrivacyPolicy
        )

        // The keys are the same two strings formatted into tipContent just above.
        val clickMap = hashMapOf(
            strUserAgreement to DefaultClickableSpan(strUserAgreement, user_agreement_url),
            strPrivacyPolicy to DefaultClickableSpan(strPrivacyPolicy, privacy_policy_url)
        )

        binding.tvTip.text = buildSpannable(tipContent, clickMap)

        binding.tvFinish.onSingleClick {
            // The dialog only closes and moves on when saving reports success; otherwise it stays
            // open.
            if (SharedPreferencesUtil.System.saveAppStartStatus()) {
                dismiss()
                ActivityStackManager.getInstance().startNewActivity(SplashActivity::class.java)
            }
        }
        binding.tvClose.onSingleClick {
            ActivityStackManager.getInstance().finishTopActivity()
        }
    }

    override fun getCancelable() = false

}
