/*
 * Shows the document group of duplicate files on the shared same-type detail screen. Taps on back,
 * select-all, single items and delete are each reported under one event id. Whenever the view is
 * at least STARTED, each value from the view model's document state flow is passed to initData.
 * Deletion clears the selected documents from the view model and then removes a copied list of
 * them.
 */
package com.rallevex.mobile_cleaner.file

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.albumclean.MediaBean
import java.util.LinkedList
import kotlinx.coroutines.launch

class SameDocFragment : SameTypeDetailFragment() {
    private val eventId = MobClickConfig.RepeatDoc_tap
    override fun onMobClickBack() {
        MobClickConfig.onEvent(eventId,"返回按钮")
    }

    override fun onMobClickCheckAll(isChecked: Boolean) {
        MobClickConfig.onEvent(eventId,if(isChecked) "全选" else "取消全选")
    }

    override fun onMobClickItemCheckChange(item: MediaBean) {
        MobClickConfig.onEvent(eventId,"项目选择")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = getString(R.string.doc)
        super.onViewCreated(view, savedInstanceState)
        resetCheck()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the flow's
            // current value when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.docStateFlow.collect{
                    initData(it)
                }
            }
        }
    }

    override fun resetCheck() {
        // Selection is reset against the flow's latest value, not a cached list.
        resetCheck(viewModel.docStateFlow.value)
    }

    override fun onDelete() {
        MobClickConfig.onEvent(eventId,"删除按钮")
        // The selection is copied before the view model is changed, so removeFile gets the items
        // chosen at tap time.
        val linkedList = LinkedList(selects)
        viewModel.removeSelectDocBeforeDelete()
        viewModel.removeFile(linkedList,type)
    }
}
