/*
 * Builds the settings screen: a title bar whose back icon logs and goes back, a list of menu rows
 * that each pair a label with an Intent, and an ad banner pinned to the bottom. Each row tap is
 * logged under one event id with the row's label, and then its Intent is launched. If the launch
 * fails, the error is shown as a toast. AdManager delivers the banner through a callback, and
 * insertBanner places it.
 */
package com.rallevex.mobile_cleaner.setting

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.BrowseActivity
import com.rallevex.mobile_cleaner.IAct
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.databinding.ActivitySettingBinding
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.privacy_policy_url
import com.rallevex.mobile_cleaner.utils.user_agreement_url
import com.rallevex.mobile_cleaner.utils.viewBinding
import silladus.basic.adapter.GridItemDecoration
import silladus.basic.util.AppContext

class SettingActivity : AppCompatActivity(), IAct {
    private val binding by viewBinding(ActivitySettingBinding::inflate)
    /**
     * Row taps and back presses share this id, and they are told apart by the second argument to
     * onEvent.
     */
    private val eventId = MobClickConfig.Setting_tap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleBar.tvTitle.text = getString(R.string.settings)

        // This goes through onBackPressed so that the title-bar arrow records the same event as
        // the system back key.
        binding.titleBar.icBack.onSingleClick {
            onBackPressed()
        }


        val adapter = MultiTypeAdapter()
        // Each Triple holds (label, enabled flag, target Intent), and the label is also the
        // analytics parameter. A row with the flag false only logs. An enabled row with a null
        // Intent shows a fixed toast.
        adapter.register(Triple::class.java, JumpMenuViewBinder() {
            MobClickConfig.onEvent(eventId, it.first)
            if (it.second) {
                if (it.third != null) {
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // Intent, such as when no app handles the market URI. Its message is shown
                    // instead of crashing.
                    try {
                        startActivity(it.third)
                    } catch (e: Exception) {
                        Toast.makeText(AppContext.get(), e.message.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toast.makeText(AppContext.get(), "开发中...", Toast.LENGTH_SHORT).show()
                }
            }
        })

        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                Color.parseColor("#f7f7f7"),
                dp2px(1f),
                dp2px(20f), 0, 1
            )
        )

        adapter.items = (
            listOf(
                Triple(getString(R.string.share_to_friend), true, share()),
                Triple(getString(R.string.praise), true, rate()),
                Triple(
                    getString(R.string.feedback),
                    true,
                    Intent(this, FeedbackActivity::class.java)
                ),
                Triple(
                    getString(R.string.privacy_policy),
                    true,
                    htmlIntent(getString(R.string.privacy_policy), privacy_policy_url)
                ),
                Triple(
                    getString(R.string.user_agreement),
                    true,
                    htmlIntent(getString(R.string.user_agreement), user_agreement_url)
                )
            )
        )
        binding.recyclerView.adapter = adapter

        AdManager.loadBanner(
            this,
            AdParameter.parameters.pageSetting
        ) {
            insertBanner(it)
        }
    }

    /**
     * The send Intent is wrapped in a chooser so the user picks a target app each time. The body
     * is share_content formatted with share_url.
     */
    private fun share(): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_content, getString(R.string.share_url))
            )
        }.let {
            Intent.createChooser(it, "Share")
        }
    }

    private fun htmlIntent(title: String, url: String): Intent {
        return Intent(this, BrowseActivity::class.java).putExtra("title", title)
            .putExtra("url", url)
    }

    private fun insertBanner(banner: View) {
        // A View can have only one parent, and addView throws if the view is still attached, so it
        // is detached first.
        if (banner.parent != null) {
            (banner.parent as ViewGroup).removeView(banner)
        }
        binding.content.addView(banner)
        // Cloning keeps the layout's existing constraints. Only the banner's constraints are
        // added: it is stretched between the parent's start and end and anchored 25dp above its
        // bottom.
        ConstraintSet().apply {
            clone(binding.content)
            connect(banner.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(banner.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(banner.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dp2px(25f))
            applyTo(binding.content)
        }
    }

    override fun onBackPressed() {
        MobClickConfig.onEvent(eventId, "返回键")
        super.onBackPressed()
    }


    /**
     * Opens the store page for this app's own package. If one specific store package is installed,
     * getPackageInfo succeeds and the Intent is pinned to it. Otherwise the lookup throws,
     * runCatching swallows the error, and any handler of market URIs may open the page.
     */
    private fun rate(): Intent {
        val uri = Uri.parse("market://details?id=$packageName")
        return Intent(Intent.ACTION_VIEW, uri).apply {
            runCatching {
                packageManager.getPackageInfo("com.bbk.appstore", 0)
            }.onSuccess {
                setPackage("com.bbk.appstore")
            }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
