/*
 * Shows the folders found by a storage scan as a checkable list and deletes the chosen ones after
 * the user confirms. The view model's stateFlow supplies the list. Each emission replaces data,
 * shows or hides the controls and calls updateCheckState. updateCheckState rebuilds selects and
 * refreshes the select-all icon and the clean button. The confirm action passes selects to
 * deleteFile, and deleteFlow opens or completes a progress dialog while deletion runs.
 */
package com.rallevex.mobile_cleaner.empty_fold

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.IAct
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.appuninstall.LoadingViewBinder
import com.rallevex.mobile_cleaner.common.EmptyEntity
import com.rallevex.mobile_cleaner.common.EmptyViewBinder
import com.rallevex.mobile_cleaner.common.LoadingDialog
import com.rallevex.mobile_cleaner.common.TipDialog
import com.rallevex.mobile_cleaner.databinding.ActivitySmartCleanBinding
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.utils.ActivityViewBindingProperty
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import com.rallevex.mobile_cleaner.utils.getLayoutInflater
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.layoutBannerAd
import kotlinx.coroutines.launch
import silladus.basic.adapter.GridItemDecoration
import java.util.LinkedList
import java.util.Locale

class EmptyFoldCleanActivity : AppCompatActivity(), IAct {

    private val binding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivitySmartCleanBinding.inflate(getLayoutInflater(activity))
    }
    val adapter = MultiTypeAdapter()
    private val viewModel by viewModels<EmptyFoldViewModel>()
    /**
     * Holds only the JunkInfo entries of the latest emission; select-all and the counts work on
     * this, not on adapter.items, which may also hold placeholder rows.
     */
    var data: List<JunkInfo> = listOf()
    /**
     * Rebuilt as a new list on every updateCheckState call, holding the checked subset of data; it
     * is the list handed to deleteFile.
     */
    lateinit var selects: MutableList<JunkInfo>
    private val deletingDialog by lazy { LoadingDialog() }
    /**
     * One analytics event id for the whole screen; each call adds its own label.
     */
    val eventId = MobClickConfig.Empty_tap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.tvTitle.text = getString(R.string.empty_fold_clean)
        binding.titleBar.icBack.onSingleClick { onBackPressed() }
        adapter.register(EmptyEntity::class.java, EmptyViewBinder())
        // A String item in an emission is drawn with the loading row binder.
        adapter.register(String::class.java, LoadingViewBinder())

        adapter.run {
            register(
                JunkInfo::class.java, EmptyFoldViewBinder({ _, _ -> },
                    {

                        MobClickConfig.onEvent(eventId, "选中")
                        updateCheckState()
                        adapter.notifyDataSetChanged()
                    })
            )
        }

        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                Color.parseColor("#f7f7f7"),
                dp2px(1f),
                dp2px(20f),
                0,
                1
            )
        )
        binding.recyclerView.adapter = adapter
        // Applies the box's post-click checked state to every item. updateCheckState then
        // recomputes the icon from the counts, so both paths end in agreement.
        binding.cb.setOnClickListener {
                MobClickConfig.onEvent(eventId, if (binding.cb.isChecked) "全选" else "取消全选")
                data.forEach { junkInfo -> junkInfo.isCheck(binding.cb.isChecked) }
                binding.cb.background =
                    getAppCompatDrawable(if (binding.cb.isChecked) R.drawable.ic_check_all else R.drawable.ic_check_no)
                adapter.notifyDataSetChanged()
            updateCheckState()
        }

        binding.btnClean.onSingleClick {
            val dialog = TipDialog()
            dialog.block = { dialogBinding ->
                dialogBinding.tvCancel.text = getString(R.string.cancel)
                dialogBinding.tvFinish.text = getString(R.string.delete)
                dialogBinding.tvContent.text = getString(R.string.delete_tips) + "\n\n"
                dialogBinding.tvFinish.onSingleClick {
                    // The dialog is dismissed first, then the interstitial is requested, then
                    // deletion starts with the current selects.
                    dialog.dismiss()
                    MobClickConfig.onEvent(eventId, "清理")
                    AdManager.showInterstitial(this@EmptyFoldCleanActivity,
                    "emptyFoldCleanInterval",AdParameter.parameters.emptyFoldCleanInterval)
                    viewModel.deleteFile(selects)
                }
            }
            dialog.show(supportFragmentManager,dialog::class.java.simpleName)
        }

        lifecycleScope.launch {
            // Collection is cancelled when the screen drops below STARTED and restarted when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect {
                    // For example, an emission of only a loading String gives an empty data list,
                    // hides the controls and renders the loading row. An empty emission is
                    // replaced by a single no-data placeholder.
                    data = it.filterIsInstance<JunkInfo>()
                    binding.btnClean.isGone = data.isEmpty()
                    binding.tvTip.isGone = data.isEmpty()
                    binding.cb.isGone = data.isEmpty()
                    adapter.items = it.ifEmpty { listOf(EmptyEntity(getString(R.string.no_data))) }
                    adapter.notifyDataSetChanged()
                    updateCheckState()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteFlow.collect {
                    // true opens the deleting dialog and false completes it.
                    if (it)
                        deletingDialog.show(supportFragmentManager, "deletingDialog")
                    else
                        deletingDialog.complete()
                }
            }
        }
        // Called on every onCreate, so a recreated activity requests a new scan even though the
        // view model is kept.
        viewModel.scanStorage()
        AdManager.loadBanner(
            this,
            AdParameter.parameters.pageEmptyFoldClean
        ) { banner -> binding.adContainer.layoutBannerAd(banner) }

    }

    fun updateCheckState(){
        // For example, 5 items with 2 checked gives the partial icon and an enabled button showing
        // the count 2.
        var selectNum = 0
        var all = 0
        selects = LinkedList<JunkInfo>()
        data.forEach { junkInfo ->
            all++
            if (junkInfo.isCheck) {
                selectNum++
                selects.add(junkInfo)
            }
        }


        binding.cb.background = getAppCompatDrawable(
            when {
                // With empty data both counts are 0, so this branch wins and shows the unchecked
                // icon, not the all-checked one.
                selectNum == 0 -> R.drawable.ic_check_no
                selectNum == all -> R.drawable.ic_check_all
                else -> R.drawable.ic_check_part
            }
        )

        adaptDeleteBtn(selects, selectNum)
    }

    private fun adaptDeleteBtn(
        selects: List<JunkInfo>,
        selectNum: Int
    ) {
        // An empty selection shows the generic label and disables the button; otherwise the
        // formatted text includes the count followed by its unit string.
        val (content, enable) = if (selects.isEmpty()) {
            getString(R.string.clean_fast) to false
        } else {
            String.format(Locale.getDefault(),getString(R.string.clean_select_info),
                "$selectNum${getString(R.string.count)}") to true
        }
        binding.btnClean.run {
            text = content
            isEnabled = enable
        }
    }

    /**
     * The title bar back icon also routes here, so both back paths log the same event.
     */
    override fun onBackPressed() {
        MobClickConfig.onEvent(eventId, "返回")
        super.onBackPressed()
    }

}
