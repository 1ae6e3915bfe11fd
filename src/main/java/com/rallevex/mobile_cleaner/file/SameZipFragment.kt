/*
 * Shows the zip entries of a same-type detail screen and logs its taps under one analytics event
 * id. On view creation it sets the title, clears the checks against the current zip list, and
 * re-renders on every emission of the view model's zip flow while the view is at least STARTED;
 * deleting snapshots the selection before asking the view model to remove the files.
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
import kotlinx.coroutines.launch
import java.util.LinkedList

class SameZipFragment : SameTypeDetailFragment() {

    private val eventId = MobClickConfig.RepeatZip_tap

    override fun onMobClickBack() {
        MobClickConfig.onEvent(eventId, "返回按钮")
    }

    override fun onMobClickCheckAll(isChecked: Boolean) {
        MobClickConfig.onEvent(eventId, if (isChecked) "全选" else "取消全选")
    }

    override fun onMobClickItemCheckChange(item: MediaBean) {
        MobClickConfig.onEvent(eventId, "项目选择")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = getString(R.string.zip)
        super.onViewCreated(view, savedInstanceState)
        resetCheck()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so initData runs again with
            // the flow's current value after each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.zipStateFlow.collect {
                    initData(it)
                }
            }
        }
    }

    override fun resetCheck() {
        resetCheck(viewModel.zipStateFlow.value)
    }

    override fun onDelete() {
        MobClickConfig.onEvent(eventId, "删除按钮")
        // The snapshot keeps the list passed to removeFile fixed, whatever the preceding view
        // model call does to the selection.
        val copy = LinkedList(selects)
        viewModel.removeSelectZipBeforeDelete()
        viewModel.removeFile(copy, type)
    }
}
