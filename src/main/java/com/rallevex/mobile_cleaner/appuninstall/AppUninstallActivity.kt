/*
 * Lists the installed non-system apps other than this one and uninstalls the ones the user checks.
 * The apps property is the state the parts share: onResume replaces it with a fresh read, the
 * check callback and updateCheckState read isChecked from it, and the dialog's confirm click sends
 * one system delete request per checked entry. onCreate shows a single loading row with the button
 * disabled, and the real rows arrive only once onResume's coroutine finishes. Checking,
 * uninstalling and going back each log an event under one event id.
 */
package com.rallevex.mobile_cleaner.appuninstall

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.IAct
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.common.TipDialog
import com.rallevex.mobile_cleaner.databinding.ActivityAppUninstallBinding
import com.rallevex.mobile_cleaner.manager.bean.AppInfo
import com.rallevex.mobile_cleaner.utils.ActivityViewBindingProperty
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.layoutBannerAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import silladus.basic.adapter.GridItemDecoration
import java.util.Locale

class AppUninstallActivity : AppCompatActivity(), IAct {

    private val binding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityAppUninstallBinding.inflate(activity.layoutInflater)
    }
    val adapter = MultiTypeAdapter()
    /**
     * Empty until the first load ends, so a check state computed before then always disables the
     * button.
     */
    var apps: List<AppInfo> = listOf()
    private val eventId = MobClickConfig.Uninstall_tap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.tvTitle.text = getString(R.string.uninstall_soft)
        binding.titleBar.icBack.onSingleClick { onBackPressed() }
        // Strings are the loading and the no-apps rows.
        adapter.register(String::class.java, LoadingViewBinder())
        // The first callback does nothing; the second logs a check event and recounts the
        // selection from apps.
        adapter.register(AppInfo::class.java, AppViewBinder({ _, _ -> }, {
            MobClickConfig.onEvent(eventId, "选中")
            updateCheckState()
        }))
        binding.recyclerView.addItemDecoration(
            GridItemDecoration(Color.parseColor("#f7f7f7"), dp2px(1f), dp2px(20f), 0, 1)
        )
        adapter.items = listOf(getString(R.string.loading))
        binding.recyclerView.adapter = adapter
        // apps is still empty here, so this sets the plain uninstall text and disables the button.
        updateCheckState()

        binding.btnClean.onSingleClick {
            val dialog = TipDialog()
            dialog.block = { dialogBinding ->
                dialogBinding.tvCancel.text = getString(R.string.cancel)
                dialogBinding.tvFinish.text = getString(R.string.uninstall)
                dialogBinding.tvContent.text = getString(R.string.uninstall_tips) + "\n\n"
                dialogBinding.tvFinish.onSingleClick {
                    dialog.dismiss()
                    MobClickConfig.onEvent(eventId, "卸载")
                    // The interstitial is requested before any delete request starts, under the
                    // uninstallCleanInterval key and its configured value.
                    AdManager.showInterstitial(this@AppUninstallActivity,
                        "uninstallCleanInterval", AdParameter.parameters.uninstallCleanInterval)
                    // The system asks the user about each package; the list follows in onResume.
                    apps.filter { it.isChecked }.forEach {
                        // Each checked package gets its own ACTION_DELETE intent with a package:
                        // URI, so three checked apps start three system screens.
                        startActivity(Intent(Intent.ACTION_DELETE, Uri.fromParts("package", it.packageName, null)))
                    }
                }
            }
            dialog.show(supportFragmentManager, dialog::class.java.simpleName)
        }

        AdManager.loadBanner(this, AdParameter.parameters.pageUninstall) { banner ->
            binding.adContainer.layoutBannerAd(banner)
        }
    }

    /**
     * Reads the user apps again each time the screen is shown, so uninstalled apps leave the list.
     * Apps still installed keep their check; this app itself is not offered.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Reading packages and apk sizes touches the package manager and the file system, so
            // it runs on the IO dispatcher; the rest of the block resumes on the main thread.
            val list = withContext(Dispatchers.IO) {
                AppUtil.getInstalledApplicationInfo(applicationContext, false)
                    .filter { it.packageName != packageName }
            }
            // Must read the old apps before the assignment below replaces it: with A and B checked
            // and B since uninstalled, the new list has A checked and no B.
            val checked = apps.filter { it.isChecked }.map { it.packageName }
            list.forEach { it.isChecked = it.packageName in checked }
            apps = list
            // An empty list becomes one String row, which the String binder draws.
            adapter.items = list.ifEmpty { listOf(getString(R.string.no_apps)) }
            // The whole item list was replaced, so the adapter is told that everything changed.
            adapter.notifyDataSetChanged()
            updateCheckState()
        }
    }

    private fun updateCheckState() {
        val selects = apps.filter { it.isChecked }
        binding.btnClean.apply {
            if (selects.isNotEmpty()) {
                // Fills the count and the summed apk bytes into the format text; two apps of 10 MB
                // and 5 MB give count 2 and formatSize of 15 MB in bytes.
                text = String.format(Locale.getDefault(), getString(R.string.uninstall_select_info),
                    selects.size, formatSize(selects.sumOf { it.size }))
                isEnabled = true
            } else {
                text = getString(R.string.uninstall)
                isEnabled = false
            }
        }
    }

    override fun onBackPressed() {
        MobClickConfig.onEvent(eventId, "返回")
        super.onBackPressed()
    }
}
