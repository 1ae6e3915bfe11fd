/*
 * Shows large images as a four-column grid of group labels, each followed by its images when
 * expanded, and lets the user pick images to delete. Label rows hold their group's MediaBean list
 * as second, and all selection counting walks those lists. Items come from bigImageStateFlow while
 * the view is started. Every check change runs updateCheckState, which rebuilds selects for
 * onDelete.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.common.EmptyEntity
import com.rallevex.mobile_cleaner.common.EmptyViewBinder
import com.rallevex.mobile_cleaner.common.TYPE_IMAGE
import com.rallevex.mobile_cleaner.entity.TripleChangeable
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.launch

class AlbumCleanBigImageFragment : BaseAlbumCleanFragment() {
    /**
     * The media type goes both to the item binder and to removeFile, so display and deletion use
     * the same kind.
     */
    private var type = TYPE_IMAGE
    private val eventId = MobClickConfig.LargePhoto_tap

    override fun onMobClickBack() {
        MobClickConfig.onEvent(eventId, "返回键")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = getString(R.string.big_image)
        super.onViewCreated(view, savedInstanceState)
        adapter.register(EmptyEntity::class.java, EmptyViewBinder())
        adapter.register(
            AlbumCleanBigLabelViewBinder({ data, expand, pos ->
                // expand inserts the group's items right after its label, collapse removes them
                if (expand) {
                    (adapter.items as MutableList<Any>).addAll(pos + 1, data)
                } else {
                    (adapter.items as MutableList<Any>).removeAll(data)
                }
                adapter.notifyDataSetChanged()
            }, { checked ->
                MobClickConfig.onEvent(eventId, if (checked) "单组照片全选" else "单组照片取消全选")
                // A group check-all changes beans that other rows show, so the counts and the
                // whole list are refreshed.
                updateCheckState()
                adapter.notifyDataSetChanged()
            })
        )
        adapter.register(
            MediaBean::class.java,
            MediaViewBinder(type, { _, pos ->
                MobClickConfig.onEvent(eventId, "照片预览")
                // pos is an adapter position, so this row must be a MediaBean, and its original
                // path is opened in another app.
                openUsingExternalApp(File((adapter.items[pos] as MediaBean).originalPath))
            }, {
                MobClickConfig.onEvent(eventId, "照片选择")
                updateCheckState()
                adapter.notifyDataSetChanged()
            })
        )
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(), 4
        ).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = adapter.items[position]
                    // Labels, plain lists and the empty view fill all 4 columns, while every other
                    // row, such as a MediaBean, takes one, so images sit four to a row.
                    return if (item is List<*> || item is TripleChangeable<*, *, *> || item is EmptyEntity) 4 else 1
                }
            }
        }
        binding.recyclerView.addItemDecoration(
            BigDetailItemDecoration(
                dp2px(10f), adapter
            )
        )
        binding.recyclerView.adapter = adapter
        // Clears every flag in the current flow value before the first collect, so the screen
        // opens with nothing selected.
        resetCheck()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bigImageStateFlow
                    .collect {
                        initData(it)
                    }
            }
        }
        val cb = binding.cb
        cb.onSingleClick {
            // The CheckBox has already toggled by the time the click runs, so isChecked is the new
            // state.
            MobClickConfig.onEvent(eventId, if (cb.isChecked) "所有照片全选" else "所有照片取消全选")

            forEachItem {
                it.isChecked = cb.isChecked
            }
            cb.background =
                if (cb.isChecked) getAppCompatDrawable(R.drawable.ic_check_all)
                else getAppCompatDrawable(R.drawable.ic_check_no)
            adapter.notifyDataSetChanged()
            updateCheckState()
        }
    }

    override fun resetCheck() {
        viewModel.bigImageStateFlow
            .value
            .filterIsInstance<TripleChangeable<*, *, *>>()
            .forEach {
                (it.second as List<MediaBean>).forEach { bean ->
                    bean.isChecked = false
                }
            }
    }

    /**
     * It is assigned only in updateCheckState, so that method must have run before onDelete reads
     * it.
     */
    lateinit var selects: MutableList<MediaBean>

    override fun updateCheckState() {
        var selectedCount = 0
        var total = 0
        var selectedLength = 0L
        selects = LinkedList<MediaBean>()
        forEachItem {
            total++
            if (it.isChecked) {
                selectedLength += it.length
                selectedCount++
                selects.add(it)
            }
        }
        // For example, 3 of 5 checked gives the partial icon, and 0 of 0 gives the empty icon
        // because the zero test comes first.
        binding.cb.background =
            if (selectedCount == 0) getAppCompatDrawable(R.drawable.ic_check_no)
            else if (selectedCount == total) getAppCompatDrawable(R.drawable.ic_check_all)
            else getAppCompatDrawable(R.drawable.ic_check_part)
        adaptDeleteBtn(selects, selectedLength)
    }

    private fun forEachItem(onEach: (MediaBean) -> Unit) {
        adapter.items.forEach {
            // MediaBean rows in the list are skipped, so each bean is reached once through its
            // label even when the group is expanded.
            if (it !is TripleChangeable<*, *, *>) return@forEach
            (it.second as List<MediaBean>).forEach { bean ->
                onEach(bean)
            }
        }
    }

    override fun onDelete() {
        MobClickConfig.onEvent(eventId, "删除按钮")
        // This snapshot is taken before the view model call below, so removeFile gets the
        // selection as it was at the tap.
        val copy = LinkedList(selects)
        viewModel.removeSelectBigImageBeforeDelete()
        viewModel.removeFile(copy, type)
    }
}
