/*
 * Video variant of the same-type detail screen. It reports taps to MobClickConfig under one event
 * id and feeds videoStateFlow from the view model into initData while the view is at least
 * STARTED. Deletion copies the current selection before handing it to the view model.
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

class SameVideoFragment: SameTypeDetailFragment() {

    private val eventId = MobClickConfig.RepeatVideo_tap

    override fun onMobClickBack() {
        MobClickConfig.onEvent(eventId, "\u8fd4\u56de\u6309\u94ae")
    }

    override fun onMobClickCheckAll(isChecked: Boolean) {
        MobClickConfig.onEvent(eventId, if (isChecked) "\u5168\u9009" else "\u53d6\u6d88\u5168\u9009")
    }

    override fun onMobClickItemCheckChange(item: MediaBean) {
        MobClickConfig.onEvent(eventId, "\u9879\u76ee\u9009\u62e9")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = getString(R.string.video)
        super.onViewCreated(view, savedInstanceState)
        // Clears the flags on the flow's current list before collecting, so the first list shown
        // has nothing checked.
        resetCheck()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view returns to STARTED, and a StateFlow re-emits
            // its current value, so initData runs again then.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.videoStateFlow.collect {
                    initData(it)
                }
            }
        }
    }

    override fun resetCheck() {
        resetCheck(viewModel.videoStateFlow.value)
    }

    override fun onDelete() {
        MobClickConfig.onEvent(eventId, "\u5220\u9664\u6309\u94ae")
        // removeFile gets its own copy of the selection, separate from the list that later
        // updateCheckState calls put into selects.
        val list: MutableList<MediaBean> = LinkedList()
        list.addAll(selects)
        viewModel.removeSelectVideoBeforeDelete()
        viewModel.removeFile(list, type)
    }
}
