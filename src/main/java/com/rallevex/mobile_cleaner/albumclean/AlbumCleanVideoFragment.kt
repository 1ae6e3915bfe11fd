/*
 * Shows large videos from the view model's big-video flow in a four-column grid where group rows,
 * empty placeholders and list rows take the full width and each video takes one cell. Group-row
 * callbacks insert or remove a group's videos, and every selection path (single video, group,
 * select-all box) ends in updateCheckState. updateCheckState recounts checked videos, picks the
 * select-all icon and rebuilds selects. onDelete later hands a copy of selects to the view model,
 * and each tap also logs an analytics event under the large-video event id.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.common.EmptyEntity
import com.rallevex.mobile_cleaner.common.EmptyViewBinder
import com.rallevex.mobile_cleaner.common.TYPE_VIDEO
import com.rallevex.mobile_cleaner.entity.TripleChangeable
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.launch

class AlbumCleanVideoFragment : BaseAlbumCleanFragment() {
    override fun onMobClickBack() {
        MobClickConfig.onEvent(eventId, "返回键")
    }


    private val type = TYPE_VIDEO
    private val eventId = MobClickConfig.LargeVideo_tap

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = getString(R.string.big_video)
        super.onViewCreated(view, savedInstanceState)
        adapter.register(EmptyEntity::class.java, EmptyViewBinder())
        // Expanding inserts the given list right after the tapped row; collapsing removes those
        // same items. The whole adapter is then refreshed because the positions of later rows
        // shift.
        adapter.register(
            AlbumCleanBigLabelViewBinder({ list, expand, position ->
                if (expand) {
                    (adapter.items as MutableList<Any>).addAll(position + 1, list)
                } else {
                    (adapter.items as MutableList<Any>).removeAll(list)
                }
                adapter.notifyDataSetChanged()
            }, {
                MobClickConfig.onEvent(
                    eventId,
                    if (it) "单组视频全选" else "单组视频取消全选"
                )
                // A group-wide check changes many flags, so the counts and the delete button are
                // recomputed before redrawing.
                updateCheckState()
                adapter.notifyDataSetChanged()
            })
        )
        adapter.register(
            MediaBean::class.java,
            MediaViewBinder(type, { _, position ->
                MobClickConfig.onEvent(eventId, "视频预览")
                // The tapped row's originalPath is opened with an external app.
                val path = (adapter.items[position] as MediaBean).originalPath
                openUsingExternalApp(File(path))
            }) { item ->
                MobClickConfig.onEvent(eventId, "视频选择")
                updateCheckState()
                adapter.notifyDataSetChanged()
            }
        )
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Full-width rows return all four spans. For example, a group row at 0
                        // fills row one, and videos at 1 to 4 then share the next row.
                        return when (this@AlbumCleanVideoFragment.adapter.items[position]) {
                            is List<*>, is TripleChangeable<*, *, *>, is EmptyEntity -> 4
                            else -> 1
                        }
                    }
                }
            }
        }
        binding.recyclerView.addItemDecoration(BigDetailItemDecoration(dp2px(10f), adapter))
        binding.recyclerView.adapter = adapter
        // Clears the checked flags on videos held in the flow's current value, so they start
        // unchecked when this view is built.
        resetCheck()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts whenever the view reaches STARTED and is cancelled when it drops
            // below.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bigVideoStateFlow.collect { initData(it) }
            }
        }

        val cb = binding.cb
        cb.setOnClickListener {
            MobClickConfig.onEvent(
                eventId,
                if (cb.isChecked) "所有视频全选" else "所有视频取消全选"
            )
            // Copies the box's checked state onto every video inside each group.
            forEachItem {
                it.isChecked = cb.isChecked
            }
            cb.background = getAppCompatDrawable(
                if (cb.isChecked)
                    R.drawable.ic_check_all
                else
                    R.drawable.ic_check_no
            )
            adapter.notifyDataSetChanged()
            updateCheckState()
        }

    }

    /**
     * Assigned only in updateCheckState, so that method must have run before onDelete reads it.
     */
    lateinit var selects: MutableList<MediaBean>

    override fun resetCheck() {
        (viewModel.bigVideoStateFlow.value.filterIsInstance<TripleChangeable<*, List<MediaBean>, *>>()).forEach {
            it.second.forEach { mediaBean -> mediaBean.isChecked = false }
        }
    }

    override fun updateCheckState() {
        var dataSize = 0
        var checkCount = 0
        var totalFileSize = 0L
        selects = LinkedList()
        forEachItem {
            dataSize += 1
            if (it.isChecked) {
                checkCount += 1
                totalFileSize += it.length
                selects.add(it)
            }
        }
        val cb = binding.cb
        cb.background = getAppCompatDrawable(
            when (checkCount) {
                0 -> R.drawable.ic_check_no
                dataSize -> R.drawable.ic_check_all
                else -> R.drawable.ic_check_part
            }
        )
        adaptDeleteBtn(selects, totalFileSize)
    }

    private fun forEachItem(onEach: (MediaBean) -> Unit) {
        (adapter.items).forEach {
            // Only group entries are walked, through their second list. Expanded videos that also
            // sit directly in items are therefore counted once.
            if (it is TripleChangeable<*, *, *>) {
                @Suppress("UNCHECKED_CAST")
                (it.second as List<MediaBean>).forEach(onEach)
            }
        }
    }

    override fun onDelete() {
        MobClickConfig.onEvent(eventId, "删除按钮")
        // The copy taken here is what removeFile receives, separate from any later change to
        // selects.
        val list = LinkedList(selects)
        viewModel.removeSelectBigVideoBeforeDelete()
        viewModel.removeFile(list, type)
    }

}
