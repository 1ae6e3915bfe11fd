/*
 * Shows the home screen: a memory scan, a button that frees RAM, and a six-item menu that opens
 * the other cleaning tools. At startup a coroutine reads total and free memory off the main
 * thread, fills the gauge, and only then enables the clean button. That button shows an
 * interstitial ad and a ClearMemoryDialog; the dialog's callback runs cleanMemory on the IO
 * dispatcher, with the dialog itself acting as the pause and interrupt control, and then swaps in
 * a finished panel. Menu taps go through one index-based callback, which asks for the needed
 * permissions before starting each target activity.
 */
package com.rallevex.mobile_cleaner

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.albumclean.AlbumCleanActivity
import com.rallevex.mobile_cleaner.appuninstall.AppUninstallActivity
import com.rallevex.mobile_cleaner.appuninstall.AppUtil
import com.rallevex.mobile_cleaner.databinding.ActivityMainBinding
import com.rallevex.mobile_cleaner.databinding.ItemHomeBinding
import com.rallevex.mobile_cleaner.empty_fold.EmptyFoldCleanActivity
import com.rallevex.mobile_cleaner.file.SameFileActivity
import com.rallevex.mobile_cleaner.manager.MemoryManager
import com.rallevex.mobile_cleaner.schedule.ScheduleActivity
import com.rallevex.mobile_cleaner.setting.SettingActivity
import com.rallevex.mobile_cleaner.smartclean.SmartCleanActivity
import com.rallevex.mobile_cleaner.utils.ActivityViewBindingProperty
import com.rallevex.mobile_cleaner.utils.PermissionUtilsFragment
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.getAppCompatColor
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import com.rallevex.mobile_cleaner.utils.dp
import com.rallevex.mobile_cleaner.utils.layoutBannerAd
import com.rallevex.mobile_cleaner.utils.requestPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import silladus.basic.util.AppContext
import java.util.Locale

class MainActivity : AppCompatActivity(), IAct {

    private val binding by ActivityViewBindingProperty {
        ActivityMainBinding.inflate(it.layoutInflater)
    }

    /**
     * Every home-screen tap event is logged under this one id; each tap passes its own label.
     */
    private val eventId = MobClickConfig.Homepage_tap

    /**
     * Set by updateMemoryInfo and read by the clean callback to turn bytes freed into a
     * percentage; it stays 0 until the scan finishes.
     */
    var totalMemory=0L;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // The clean button stays disabled until this scan's animation ends, so totalMemory is
        // filled in before the clean callback can read it.
        lifecycleScope.launch {
            updateMemoryInfo()
        }

        binding.layoutMemoryClean.tvCleanMemory.onSingleClick {
            MobClickConfig.onEvent(eventId, "内存清理")
            AdManager.showInterstitial(
                this,
                "ramCleanInterval",
                AdParameter.parameters.ramCleanInterval
            )
            ClearMemoryDialog().apply {
                eventId = MobClickConfig.CleanLoad_tap
                // Runs when the dialog starts cleaning; the dialog is passed as the IInterrupted,
                // so its pause and cancel state drives the kill loop.
                callback = {
                    val (before, after) = withContext(Dispatchers.IO) {
                        cleanMemory(AppContext.get(), this@apply)
                    }
                    var cleanSize=(after-before)
                    if (cleanSize<0){
                        // The freed amount is the rise in available memory; if other apps take
                        // memory during the clean, the rise can be negative, so it is clamped to
                        // 0.
                        cleanSize=0
                    }
                    binding.layoutMemoryClean.root.visibility = View.GONE
                    binding.layoutMemoryCleanFinish.apply {
                        root.visibility = View.VISIBLE
                        tvNum.text=String.format("%s%s", formatSize(cleanSize), getString(R.string.cleaned))
                        // Freed share of total RAM, e.g. 400 MiB freed of 4096 MiB total gives
                        // 400/4096*100 = 9.77, shown as "9.77%".
                        tvPercent.text=String.format(Locale.getDefault(),"%.2f%s",(cleanSize/totalMemory.toFloat()*100),"%")
                    }
                }
                show(supportFragmentManager, javaClass.simpleName)
            }
        }

        binding.icSetting.onSingleClick {
            MobClickConfig.onEvent(eventId, "设置按钮")
            startActivity(Intent(baseContext, SettingActivity::class.java))
        }

        buildMenuView()

        AdManager.loadBanner(this, AdParameter.parameters.pageHome) {
            binding.adContainer.layoutBannerAd(it, marginTop = 10.dp, marginBottom = 10.dp)
        }
    }

    private fun buildMenuView() {
        // Indices here must match the order of list and of gridItem1..gridItem6 below; item 0 is
        // smart clean and item 5 is scheduled clean.
        val callback: (index: Int) -> Unit = { index ->
            when (index) {
                0 -> {
                    TargetSdkRStoragePermissionsRequest.with(this)
                        .startActivityWithStoragePermission {
                            MobClickConfig.onEvent(eventId, "智能清理")
                            startActivity(Intent(this, SmartCleanActivity::class.java))
                        }
                }
                1 -> {
                    val proceedCallback = PermissionUtilsFragment.PermissionProceedCallback {
                        MobClickConfig.onEvent(eventId, "软件卸载")
                        startActivity(
                            Intent(
                                this, AppUninstallActivity::class.java
                            )
                        )
                    }
                    // Below API 26 no runtime permission is requested and the uninstall screen
                    // opens straight away; API 30 and up also asks for QUERY_ALL_PACKAGES.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val permissions =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                arrayOf(
                                    Manifest.permission.REQUEST_DELETE_PACKAGES,
                                    Manifest.permission.QUERY_ALL_PACKAGES
                                ) else arrayOf(Manifest.permission.REQUEST_DELETE_PACKAGES)
                        requestPermission(this)
                            .setPermissionProceedCallback(proceedCallback)
                            .requestPermissions(permissions)
                    } else {
                        proceedCallback.proceed()
                    }
                }
                2->TargetSdkRStoragePermissionsRequest.with(this).startActivityWithStoragePermission {
                    MobClickConfig.onEvent(eventId, "相册清理")
                    startActivity(Intent(this, AlbumCleanActivity::class.java))
                }
                3-> TargetSdkRStoragePermissionsRequest.with(this).startActivityWithStoragePermission {
                    MobClickConfig.onEvent(eventId, "重复文件")
                    startActivity(Intent(this, SameFileActivity::class.java))
                }
                4->TargetSdkRStoragePermissionsRequest.with(this).startActivityWithStoragePermission {

                    MobClickConfig.onEvent(eventId, "空文件夹清理")
                    startActivity(Intent(this, EmptyFoldCleanActivity::class.java))
                }
                5->TargetSdkRStoragePermissionsRequest.with(this).startActivityWithStoragePermission {
                    MobClickConfig.onEvent(eventId, "定时清理")
                    startActivity(Intent(this, ScheduleActivity::class.java))
                }
            }

        }

        // Each pair holds a label and an icon; its position is the index the callback receives.
        val list = arrayListOf(
            Pair( getString( R.string.smart_clean),R.drawable.ic_smart_clean),
            Pair( getString( R.string.uninstall_soft),R.drawable.ic_app_uninstall),
            Pair( getString( R.string.album_clean),R.drawable.ic_album),
            Pair( getString( R.string.repeat_file),R.drawable.ic_same_file),
            Pair( getString( R.string.empty_fold_clean),R.drawable.ic_empty_fold),
            Pair( getString( R.string.schedule_clean),R.drawable.ic_schedule_clean),
        )

        binding.recyclerView.apply {
            buildMenuItem(list, callback, 0, gridItem1)
            buildMenuItem(list, callback, 1, gridItem2)
            buildMenuItem(list, callback, 2, gridItem3)
            buildMenuItem(list, callback, 3, gridItem4)
            buildMenuItem(list, callback, 4, gridItem5)
            buildMenuItem(list, callback, 5, gridItem6)

        }

    }

    /**
     * The binding parameter shadows the activity's binding, so this only touches the one grid cell
     * passed in; an index past the end of list throws.
     */
    private fun buildMenuItem(
        list: ArrayList<Pair<String, Int>>,
        callback: (index: Int) -> Unit,
        index: Int,
        binding: ItemHomeBinding
    ) {
        val item = list[index]
        binding.tvName.text = item.first
        binding.ic.setImageDrawable(getAppCompatDrawable(item.second))
        binding.root.onSingleClick { callback.invoke(index) }
    }

    /**
     * Runs once from onCreate and must be called on the main thread, because it changes views
     * between the IO reads.
     */
    private suspend fun updateMemoryInfo() {
        MobClickConfig.onEvent(MobClickConfig.OccupyCount, "运行内存占用计算")
        binding.layoutMemoryClean.apply {
           root.visibility = View.VISIBLE
            tvCleanMemory.text=getString(R.string.scan_memory_temp)

            // Disabled while scanning so a clean cannot start before totalMemory is known.
            tvCleanMemory.isEnabled = false
        }
        binding.scanAnimationView.startAnimation()

        val memoryManager = MemoryManager(applicationContext)
        totalMemory = withContext(Dispatchers.IO) {
            memoryManager.totalMemory
        }
        val freeMemory = withContext(Dispatchers.IO) {
             memoryManager.availableMemory
        }

        val usedMemory= totalMemory-freeMemory

        // Percent of RAM in use, e.g. 8 GiB total with 3 GiB free gives 5/8*100 = 62.5.
        val memoryUseRate =  (usedMemory / totalMemory.toFloat()) * 100

        this.binding.tvMemoryInfo.text = String.format(
            Locale.getDefault(),
            getString(R.string.memory_use_info),
            memoryUseRate,"%", formatSize(freeMemory)
        )
        // This split relies on formatSize putting a space between number and unit; with no space,
        // first and last are both the whole string.
        formatSize(usedMemory).split(" ").apply {
            binding.layoutMemoryClean.tvNum.text=first()
            binding.layoutMemoryClean.tvSymbol.text=last()
        }

        // Under 500 MiB used picks the green bar, over 2 GiB picks the orange bar, and anything
        // else gets the blue bar with the app's main color; the first bound fits in an Int, and
        // the second needs Long.
        val (color, bg) = if (usedMemory < (1024*1024*500))
            Pair(  //绿
                Color.parseColor( "#13CF90"),
                R.drawable.bg_progress_bar_green
            )
        else if (usedMemory > (1024L*1024*1024*2))
            Pair( //橙
                Color.parseColor( "#FF6B15"),
                R.drawable.bg_progress_bar_oringe
            )
        else
            Pair( //蓝
                getAppCompatColor( R.color.main),
                R.drawable.bg_progress_bar_blue
            )

        binding.progressBar.progressDrawable = getAppCompatDrawable(bg)
        binding.bg.setBackgroundColor(color)

        // The button is only re-enabled, relabelled and tinted once the scan animation's stop
        // callback runs.
        binding.scanAnimationView.stopAnimation {
            binding.layoutMemoryClean.tvCleanMemory.apply {
                isEnabled = true
                text = getString(R.string.memory_clean)
                setTextColor(color)
            }
        }

        // The animated setProgress overload exists only from API 24, so older devices set the
        // value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(memoryUseRate.toInt(), true)
        } else {
            binding.progressBar.progress = memoryUseRate.toInt()
        }
    }


    // Kills background processes of installed apps; returns available memory before and after.
    fun cleanMemory(context: Context, optCtrl: IInterrupted): Pair<Long, Long> {
        val ctxt = context.applicationContext
        // The lock is taken before the first memory reading and held through the whole loop; it is
        // released in finally.
        val lock = optCtrl.lock()
        lock.lock()

        val mgr = ctxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val minfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        mgr.getMemoryInfo(minfo)
        // The before value is read while the lock is held, so the pair compares readings from just
        // before and just after the kill loop.
        val availableRam = minfo.availMem

        try {
            val apps = AppUtil.getInstalledApplicationInfo(ctxt, true)
            for (info in apps) {
                // While paused, the loop waits on the condition supplied by optCtrl and goes on to
                // the next app once woken.
                if (optCtrl.isPause())
                    optCtrl.condition().await()

                // Cancelling stops before the next package, but apps already killed stay killed,
                // and the after reading is still taken.
                if (optCtrl.isInterrupted())
                    break

                // The app's own package is skipped so that it does not kill its own background
                // processes.
                if (info.packageName != ctxt.packageName) {
                    mgr.killBackgroundProcesses(info.packageName)
                }
            }
        } catch (e: Exception) {
        } finally {
            lock.unlock()
        }

        // Refills the same MemoryInfo object; this runs even when the loop exits early or an
        // exception ends it.
        mgr.getMemoryInfo(minfo)

        return Pair(availableRam, minfo.availMem)
    }
}
