/*
 * Keeps a floating copy of an expanded group's header over a list where a group expands by
 * inserting its first item's children into the adapter. floatDataIndex is the adapter position of
 * the floated group, or -1 when there is none. showFloatView sets it on expand or collapse, and it
 * collapses any other open group first. updateViewState shows the float only after that group's
 * row has moved above the first fully visible row.
 */
package com.rallevex.mobile_cleaner.smartclean

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.ItemSmartCleanBinding
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable

internal class FloatControl {

    private var floatDataIndex = -1
    fun showFloatView(
        position: Int,
        isExpand: Boolean,
        floatBinding: ItemSmartCleanBinding,
        adapter: MultiTypeAdapter,
        layoutManager: LinearLayoutManager,
        onBeforeRemoveInvoke: (() -> Unit)? = null
    ) {
        // Collapsing clears the float, and the caller's callback still runs.
        if(!isExpand){
            floatDataIndex = -1
            onBeforeRemoveInvoke?.invoke()
            return
        }
        var removeItemCount = 0
        // This is read before onBeforeRemoveInvoke, so it is the group at floatDataIndex as the
        // list stood on entry.
        val lastGroup = if (floatDataIndex > -1) adapter.items[floatDataIndex] as AppSmartClean<JunkInfo> else null
        onBeforeRemoveInvoke?.invoke()
        val clickedGroup = adapter.items[position] as AppSmartClean<JunkInfo>
        if (clickedGroup != lastGroup && lastGroup != null) {
            lastGroup.data?.let {
                if (it.isNotEmpty()) {
                    lastGroup.isExpand = !lastGroup.isExpand
                    // Only the first data item's children are counted and removed. adapter.items
                    // must be a MutableList at runtime for the cast below.
                    removeItemCount = it[0].children.size
                    (adapter.items as MutableList<Any>).removeAll(it[0].children)
                }
            }
        }
        // position was taken before the removal, so a previous group above it shifts it up. For
        // example, a previous float at 2 with 4 children and a click at 8 gives 8 - 4 = 4. A
        // previous group below the click leaves it at 8.
        if (floatDataIndex != -1 && floatDataIndex < position && position - removeItemCount >= 0) {
            position - removeItemCount
        } else {
            position
        }.let {
            floatDataIndex = it
        }
        adapter.notifyDataSetChanged()
        layoutManager.scrollToPositionWithOffset(floatDataIndex, 0)

        /**UI*/
        var size: Long = 0
        // size comes from the first data item alone. Null or empty data gives no children and a
        // size of 0.
        val children = (clickedGroup.data)?.let {
            if (it.isNotEmpty()) {
                size = it[0].size
                it[0].children
            } else {
                it
            }
        } ?: listOf()

        floatBinding.let {
            it.tvName.text = clickedGroup.label
            it.root.setBackgroundColor(Color.WHITE)
            // Tapping the float collapses the group it mirrors: it hides itself, scrolls back to
            // the group's row, removes the children and refreshes the list.
            it.root.onSingleClick {
                it.visibility = View.GONE
                floatDataIndex = -1

                if (children.isNotEmpty()) {
                    clickedGroup.isExpand = !clickedGroup.isExpand
                    layoutManager.scrollToPositionWithOffset(adapter.items.indexOf(clickedGroup), 0)
                    (adapter.items as MutableList<Any>).removeAll(children)
                    adapter.notifyDataSetChanged()
                }
            }
            it.loadingProgress.visibility = View.GONE
            it.tvNum.visibility = View.VISIBLE
            it.tvNum.text = formatSize(size)
            val checkedList = children.filter { it.isCheck }
            it.cb.visibility = if (children.isNotEmpty()) View.VISIBLE else View.GONE
            it.cb.isChecked = checkedList.isNotEmpty()
            // With none checked, ic_check_no is shown, with all checked ic_check_all, and with
            // some checked ic_check_part. The box is disabled, so it only displays state.
            it.cb.background =
                when {
                    checkedList.isEmpty() -> {
                        getAppCompatDrawable(R.drawable.ic_check_no)
                    }
                    checkedList.size == children.size -> {
                        getAppCompatDrawable(R.drawable.ic_check_all)
                    }
                    else -> {
                        getAppCompatDrawable(R.drawable.ic_check_part)
                    }
                }
            it.cb.isEnabled = false
            it.ic.rotation = 90f
        }

    }

    /**
     * 如果当前position大于floatDataIndex 需要显示浮动头部数据
     */
    fun updateViewState(
        floatBinding: ItemSmartCleanBinding,
        layoutManager: LinearLayoutManager
    ) {
        val firstVisiblePosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        val isShowFloatView =
            firstVisiblePosition > floatDataIndex && floatDataIndex > -1
        // For example, with floatDataIndex 4, a first fully visible row of 5 shows the float and a
        // row of 4 hides it. An index of -1 always hides it. Visibility is written only when it
        // changes.
        if ((floatBinding.root.visibility == View.VISIBLE) != isShowFloatView) {
            floatBinding.root.visibility = if (isShowFloatView) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
