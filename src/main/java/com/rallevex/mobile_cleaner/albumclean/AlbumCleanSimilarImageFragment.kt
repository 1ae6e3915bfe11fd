/*
 * Shows groups of similar images in a six-column grid and lets the user check images and delete
 * them. Each emission of the view model's similar-image groups goes to initData. Clicks on the
 * group label binder, the media binders and the header checkbox change each MediaBean's isChecked
 * flag and then call updateCheckState. updateCheckState rebuilds the selects list, which onDelete
 * later reads.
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
import com.rallevex.mobile_cleaner.common.TYPE_IMAGE
import com.rallevex.mobile_cleaner.entity.TripleChangeable
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.launch

class AlbumCleanSimilarImageFragment : BaseAlbumCleanFragment() {
    private val eventId = MobClickConfig.Similar_tap

    /**
     * Holds one list of checked beans per group, in adapter order. It is rebuilt on every
     * updateCheckState and must be assigned there before onDelete reads it.
     */
    private lateinit var selects: MutableList<List<MediaBean>>
    private var type = TYPE_IMAGE

    override fun onMobClickBack() = MobClickConfig.onEvent(eventId, "返回键")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = getString(R.string.similar_pic)
        super.onViewCreated(view, savedInstanceState)
        adapter.register(EmptyEntity::class.java, EmptyViewBinder())
        // First callback: isAdd inserts the group's beans right after the label at position;
        // otherwise it removes them again.
        adapter.register(AlbumCleanBigLabelViewBinder(
            { list, isAdd, position ->
                val items = adapter.items as MutableList<Any>
                if (isAdd) {
                    // For a 12-bean group, the first nine go in as one list item and the other
                    // three as separate beans, so four items are inserted at position + 1.
                    if(list.size > 9){
                        val first = list.subList(0, 9)
                        val second = list.subList(9, list.size)
                        val toList = mutableListOf<Any>().apply { add(first); addAll(second) }
                        items.addAll(position + 1, toList)
                    }else items.add(position + 1, list)
                } else {
                    if(list.size > 9){
                        val first = list.subList(0, 9)
                        val second = list.subList(9, list.size)
                        // The remove works by List equality: the stored nine-element sublist
                        // matches a fresh subList with the same elements.
                        items.remove(first)
                        items.removeAll(second)
                    }else items.remove(list)
                }
                // A full refresh is used because the inserts and removals shift every later
                // position.
                adapter.notifyDataSetChanged()
            },
            {
                // Second callback: the boolean tells whether the whole group was checked or
                // unchecked.
                MobClickConfig.onEvent(eventId, if (it) "单组照片全选" else "单组照片取消全选")
                updateCheckState()
                adapter.notifyDataSetChanged()
            }
        )
        )
        adapter.register(MediaBean::class.java, MediaViewBinder(type,
            { _, p ->
                MobClickConfig.onEvent(eventId, "照片预览")
                // p indexes adapter.items directly, so the item at that position must be a
                // MediaBean.
                val bean = adapter.items[p] as MediaBean
                openUsingExternalApp(File(bean.originalPath))
            },
            {
                MobClickConfig.onEvent(eventId, "照片选择")
                updateCheckState()
                adapter.notifyDataSetChanged()
            }
        )
        )
        adapter.register(
            MediaViewBinder9(
                {
                    MobClickConfig.onEvent(eventId, "照片预览")
                    openUsingExternalApp(File(it.originalPath))
                },
                {
                    MobClickConfig.onEvent(eventId, "照片选择")
                    updateCheckState()
                    adapter.notifyDataSetChanged()
                }
            )
        )
        // Lists, strings, TripleChangeable and EmptyEntity items span all six columns and get a
        // full row. Single beans take one span each, so six fit in a row.
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 6).apply {
                //设置跨度大小
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = adapter.items[position]
                        return if (item is List<*> || item is String || item is TripleChangeable<*, *, *> || item is EmptyEntity) 6 else 1
                    }
                }
            }
        binding.recyclerView.addItemDecoration(DetailItemDecoration(dp2px(10f), adapter))

        binding.recyclerView.adapter = adapter

        // Default checks are applied before collecting starts, so the first initData sees them.
        resetCheck()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.similarImageGroupsStateFlow.collect {
                    initData(it)
                }
            }
        }

        binding.cb.setOnClickListener {
            MobClickConfig.onEvent(
                eventId,
                if (binding.cb.isChecked) "所有照片全选" else "所有照片取消全选"
            )
            // Copies the header checkbox state onto every bean of every group that is currently in
            // the adapter.
            selectRealData().forEach { (it.second as List<MediaBean>).forEach { media -> media.isChecked = binding.cb.isChecked } }
            binding.cb.background =
                getAppCompatDrawable(if (binding.cb.isChecked) R.drawable.ic_check_all else R.drawable.ic_check_no)
            adapter.notifyDataSetChanged()
            updateCheckState()
        }

    }

    // Every image of a group except the first one starts out checked
    override fun resetCheck() = viewModel.similarImageGroupsStateFlow.value.filterIsInstance<List<MediaBean>>()
        .forEach { it.forEach { media -> media.isChecked = it.first() != media } }

    /**
     * Each TripleChangeable in the adapter carries a group's bean list as its second value.
     */
    private fun selectRealData() =
        adapter.items.filterIsInstance<TripleChangeable<*, *, *>>()

    private fun realDataForEach(
        who: List<TripleChangeable<*, *, *>> = selectRealData(),
        action: MediaBean.() -> Unit
    ) {
        who.forEach {
            (it.second as List<MediaBean>).forEach(action)
        }
    }

    /**
     * Walks every group and counts all beans. For checked beans it adds up length and collects
     * them, both per group and overall.
     */
    override fun updateCheckState() {
        val list = LinkedList<MediaBean>()
        selects = LinkedList<List<MediaBean>>()
        var totalSize = 0L
        var count = 0
        selectRealData().forEach {
            val data = it.second as List<MediaBean>
            val groupSelects = LinkedList<MediaBean>()
            data.forEach { bean ->
                count++
                if (bean.isChecked) {
                    totalSize += bean.length
                    groupSelects.add(bean)
                    list.add(bean)
                }
            }
            selects.add(groupSelects)
        }

        binding.cb.background = getAppCompatDrawable(
            when (list.size) {
                0 -> R.drawable.ic_check_no
                count -> R.drawable.ic_check_all
                else -> R.drawable.ic_check_part
            }
        )

        // Passes the checked beans and their total size to adaptDeleteBtn.
        adaptDeleteBtn(list, totalSize)
    }

    override fun onDelete() {
        MobClickConfig.onEvent(eventId, "删除按钮")

        // Returns only when the last update saw no groups. Groups with nothing checked still add
        // empty lists, so the flattened list can be empty.
        if (selects.isEmpty()) return
        val list = LinkedList<MediaBean>()
        selects.forEach { list.addAll(it) }

        // The view model's removeSelectSimilarImageBeforeDelete is called first, then removeFile
        // gets the flattened checked beans.
        viewModel.removeSelectSimilarImageBeforeDelete()

        viewModel.removeFile(list, type)
    }
}
