/*
 * Shows a smart-clean screen that starts a storage scan in SmartCleanViewModel and renders its
 * stateFlow in a MultiTypeAdapter. The adapter has expandable group rows and checkable JunkInfo
 * rows. Each emission rebuilds `data`, and updateCheckState then derives `selects`, the select-all
 * icon and the clean button from it. Pressing clean opens ClearMemoryDialog, whose callback
 * deletes `selects` and rebuilds the adapter items on the IO dispatcher; dismissing the dialog
 * shows an interstitial. `data` is lateinit and first set by the flow collector, so the select-all
 * handler and updateCheckState rely on one emission having arrived.
 */
package com.rallevex.mobile_cleaner.smartclean

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.ClearMemoryDialog
import com.rallevex.mobile_cleaner.IAct
import com.rallevex.mobile_cleaner.IInterrupted
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.databinding.ActivitySmartCleanBinding
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.utils.ActivityViewBindingProperty
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import com.rallevex.mobile_cleaner.utils.layoutBannerAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import silladus.basic.ActivityInitConfig
import silladus.basic.adapter.GridItemDecoration
import java.util.LinkedList
import java.util.Locale

class SmartCleanActivity : AppCompatActivity(), IAct {

    private val binding: ActivitySmartCleanBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivitySmartCleanBinding.inflate(activity.layoutInflater)
    }

    val viewModel: SmartCleanViewModel by lazy {
        ViewModelProvider(this).get(SmartCleanViewModel::class.java)
    }
    /**
     * Flat list of leaf JunkInfo rows that select-all and the counts work on; it is left empty
     * while any AppSmartClean group is still loading.
     */
    lateinit var data: MutableList<JunkInfo>
    val adapter = MultiTypeAdapter()
    private val eventId = MobClickConfig.SmartClean_tap
    /**
     * Replaced on every updateCheckState call; the clean dialog callback reads whatever list is
     * current when it runs.
     */
    lateinit var selects: MutableList<JunkInfo>
    /**
     * Moves binding.floatView in step with scrolling and group expand or collapse.
     */
    private val floatControl by lazy { FloatControl() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.apply {
            icBack.setOnClickListener { onBackPressed() }
            tvTitle.text = getString(R.string.smart_clean)
        }

        // Forces every item in data to the checkbox state, redraws the rows and then recomputes.
        // With an empty data list, updateCheckState sees 0 checked of 0 and shows ic_check_no.
        binding.cb.setOnClickListener {
            data.forEach {
                it.isCheck(binding.cb.isChecked)
            }
            binding.cb.background = getAppCompatDrawable(
                if (binding.cb.isChecked) R.drawable.ic_check_all
                else R.drawable.ic_check_no
            )
            adapter.notifyDataSetChanged()
            updateCheckState()
        }

        binding.btnClean.onSingleClick {
            MobClickConfig.onEvent(eventId, "一键清理")
            // Blocks a second dialog; adaptDeleteBtn enables the button again once
            // updateCheckState runs with a non-empty selection.
            binding.btnClean.isEnabled = false
            // Declared first and assigned after, so the callback lambda can pass the dialog itself
            // as the IInterrupted. The lambda runs only after the dialog is shown, when
            // clearMemoryDialog is already set.
            var clearMemoryDialog: ClearMemoryDialog? = null
            clearMemoryDialog = ClearMemoryDialog().apply {
                eventId = this@SmartCleanActivity.eventId
                this.callback = {
                    withContext(Dispatchers.IO) {
                        viewModel.deleteFile(selects, clearMemoryDialog as IInterrupted)
                        viewModel.rebuildData(adapter.items)
                    }
                }
                setOnDismissListener {
                    AdManager.showInterstitial(this@SmartCleanActivity, "smartCleanInterval", AdParameter.parameters.smartCleanInterval)
                }
            }
            clearMemoryDialog.show(supportFragmentManager, clearMemoryDialog::class.java.simpleName)
        }

        val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
        // On expand, the group's child list is inserted right after the group's position; on
        // collapse, those children are removed by equality and the whole list is redrawn. Both
        // changes are handed to showFloatView as a block.
        adapter.register(
            SmartCleanViewBinder(onGroupExpandChange = { list, isExpand, position ->
                val source = adapter.items as MutableList<Any>
                floatControl.showFloatView(position, isExpand, binding.floatView, adapter, layoutManager) {
                    if (isExpand) {
                        source.addAll(position + 1, list)
                    } else {
                        source.removeAll(list)
                        adapter.notifyDataSetChanged()
                    }
                }
            }, onCheckChange = {
                updateCheckState()
                adapter.notifyDataSetChanged()
            })
        )
        // Leaf rows ignore clicks; a check change recomputes totals and redraws every row.
        adapter.register(
            JunkInfo::class.java,
            SmartCleanItemViewBinder(onItemClick = { _, _ ->

            }, onCheckChange = {
                updateCheckState()
                adapter.notifyDataSetChanged()
            })
        )
        binding.recyclerView.addItemDecoration(GridItemDecoration(Color.parseColor("#F7F7F7"), dp2px(1f), dp2px(20f), 0, 1))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Updates the float view on every scroll event so it follows the first visible
                // rows.
                floatControl.updateViewState(binding.floatView, layoutManager)
            }
        })
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the activity is at least STARTED and restarts on
                // return, so each re-entry reprocesses the latest state.
                viewModel.stateFlow.collect {
                    data = LinkedList()
                    // data is filled only when no AppSmartClean reports isLoadingFinish false. For
                    // example, with three groups and one still loading, data stays empty, so the
                    // checkbox is hidden and the button is disabled.
                    if (it.find { c -> c is AppSmartClean<*> && !c.isLoadingFinish } == null) {
                        for (smart in it) {
                            // Entries that are not AppSmartClean or have null or empty data are
                            // skipped, and only the children of each group's first element are
                            // collected.
                            val datas = (smart as? AppSmartClean<JunkInfo>)?.data ?: continue
                            if (datas.isEmpty()) continue
                            data.addAll(datas.first().children)
                        }
                    }
                    binding.cb.isVisible = data.isNotEmpty()
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                    updateCheckState()
                }
            }
        }
        // Called after the collector is launched; its results reach the screen through stateFlow.
        viewModel.scanStorage()

        AdManager.loadBanner(this,
            AdParameter.parameters.pageSmartClean
        ){adView->
            binding.adContainer.layoutBannerAd(adView)
        }
    }

    /**
     * Recounts from data on each call. For example, with 5 items where two of 100 and 250 bytes
     * are checked, length is 350, checkedSize is 2 of 5 and the icon is ic_check_part.
     */
    fun updateCheckState() {
        var length = 0L
        selects = LinkedList()
        var checkedSize = 0
        var total = 0
        data.forEach {
            total++
            if (it.isCheck) {
                checkedSize++
                length += it.size
                selects.add(it)
            }
        }
        binding.cb.background = getAppCompatDrawable(
            if (checkedSize == 0) R.drawable.ic_check_no
            else if (checkedSize == total) R.drawable.ic_check_all
            else R.drawable.ic_check_part
        )
        adaptDeleteBtn(selects, length)
    }

    /**
     * A non-empty selection shows clean_select_info filled with the formatted total and enables
     * the button. Otherwise the button shows clean_fast and is disabled.
     */
    private fun adaptDeleteBtn(selects: List<JunkInfo>, totalLength: Long) {
        binding.btnClean.apply {
            if (selects.isNotEmpty()) {
                text = String.format(Locale.getDefault(), getString(R.string.clean_select_info), formatSize(totalLength))
                isEnabled = true
            } else {
                text = getString(R.string.clean_fast)
                isEnabled = false
            }
        }
    }

    /**
     * Logs the event before the default back handling; the title bar back icon also goes through
     * here.
     */
    override fun onBackPressed() {
        MobClickConfig.onEvent(eventId, "返回键")
        super.onBackPressed()
    }

}
