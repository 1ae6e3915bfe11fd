/*
 * Shows a guide screen whose heading, detail text and picture depend on whether the device maker
 * is Samsung and whether the UI language is Chinese. Text is filled in from string resources with
 * the app name inserted, and the image is loaded through Glide.
 */
package com.rallevex.mobile_cleaner.schedule

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.rallevex.mobile_cleaner.GlideApp
import com.rallevex.mobile_cleaner.IAct
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.ActivityGuideBinding
import com.rallevex.mobile_cleaner.utils.ActivityViewBindingProperty
import com.rallevex.mobile_cleaner.utils.getLayoutInflater
import java.util.Locale

/**
 * # GuideActivity
 * 功能介绍
 */
class GuideActivity : AppCompatActivity(), IAct {

    private val binding: ActivityGuideBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityGuideBinding.inflate(getLayoutInflater(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.titleBar.apply {
            tvTitle.text = getString(R.string.course)
            icBack.setOnClickListener { onBackPressed() }
        }

        binding.tvLabelDetail.text =
            String.format(
                getString(R.string.guide_label_detail),
                getString(R.string.app_name)
            )

        // Android N and later keep a list of locales, and the first one is the locale in use;
        // older versions expose a single locale.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        }
        // The check is a lowercase substring test on the manufacturer, so a null value counts as
        // not Samsung.
        val isSamsung = Build.MANUFACTURER?.trim()?.lowercase(Locale.getDefault())?.contains("samsung") == true
        binding.tvLabel.text = getString(if (isSamsung) R.string.guide_label_samsung else R.string.guide_label)
        binding.tvLabelDetail.text = getString(
            if (isSamsung) R.string.guide_label_detail_samsung else R.string.guide_label_detail,
            getString(R.string.app_name)
        )
        // Only the language is compared, so any Chinese region gets the Chinese image; for
        // example, a Samsung phone set to zh-TW loads img_guide_samsung, and one set to English
        // loads img_guide_en_samsung.
        val resId = if (locale.language.lowercase(Locale.getDefault()) == "zh") {
            if (isSamsung) R.drawable.img_guide_samsung else R.drawable.img_guide
        } else {
            if (isSamsung) R.drawable.img_guide_en_samsung else R.drawable.img_guide_en
        }
        GlideApp.with(this)
            .load(resId)
            .into(binding.ivContent)
    }
}
