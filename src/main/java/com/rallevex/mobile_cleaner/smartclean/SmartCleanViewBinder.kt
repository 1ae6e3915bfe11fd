/*
 * Binds a junk category header. It shows a loading spinner until the category's scan finishes,
 * then either the total size or a not-found text, plus a three-state select-all control. The
 * header's entries come from the first element of item.data, whose children are the rows below it.
 * Expanding passes those children and the row's position to onGroupExpandChange. Toggling the
 * selection writes the new state into every child and then calls onCheckChange.
 */
package com.rallevex.mobile_cleaner.smartclean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.ItemSmartCleanBinding
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.formatSize
import cc.taylorzhang.singleclick.onSingleClick
import silladus.basic.util.AppContext

class SmartCleanViewBinder(
    private val onGroupExpandChange: (List<JunkInfo>, Boolean, Int) -> Unit,
    val onCheckChange: () -> Unit
) : ItemViewBinder<AppSmartClean<JunkInfo>, ItemSmartCleanBinding>() {

    override fun onBindViewHolder(
        holder: ViewHolder<ItemSmartCleanBinding>,
        item: AppSmartClean<JunkInfo>
    ) {
        val binding = holder.binding
        // Only the first element of data is read; a null or empty list gives no children and a
        // size of 0, so the header shows the not-found text and no select control.
        val children =
            item.data?.run {
                if (isNotEmpty()) first().children
                else null
            } ?: emptyList()
        val size = item.data?.run {
            if (isNotEmpty()) first().size
            else 0L
        } ?: 0L
        binding.tvName.text = item.label
        item.apply {
            binding.loadingProgress.apply {
                // Loading state: the select control and the size are hidden while the spinner
                // animates.
                fun init() {
                    binding.cb.visibility = View.GONE
                    visibility = View.VISIBLE
                    startAnimation(
                        AnimationUtils.loadAnimation(
                            AppContext.get(),
                            R.anim.anim_loading
                        )
                    )
                    binding.tvNum.visibility = View.GONE
                }

                fun finish() {
                    visibility = View.GONE
                    animation?.cancel()
                    binding.tvNum.visibility = View.VISIBLE
                    binding.tvNum.text = if (children.isNotEmpty()) {
                        size.formatSize()
                    } else { holder.itemView.context.getString(R.string.not_found) }
                    //全部child中选中的item
                    val checkedList = children.filter { it.isCheck }
                    binding.cb.visibility = if (children.isEmpty()) View.GONE else View.VISIBLE
                    binding.cb.isChecked = checkedList.isNotEmpty()
                    // The background shows three states; with 3 children, 0 checked gives
                    // ic_check_no, 3 gives ic_check_all, and 1 or 2 gives ic_check_part, while
                    // isChecked is true whenever at least one child is checked.
                    binding.cb.background =
                        when {
                            checkedList.isEmpty() -> {
                                R.drawable.ic_check_no.getAppCompatDrawable()
                            }
                            checkedList.size == children.size -> {
                                R.drawable.ic_check_all.getAppCompatDrawable()
                            }
                            else -> {
                                R.drawable.ic_check_part.getAppCompatDrawable()
                            }
                        }
                }

                if (!isLoadingFinish) {
                    init()
                } else finish()
            }
        }
        //折叠展开效果
        binding.ic.rotation = if (item.isExpand) 90f else 0f
        // Clicks less than 200 ms apart are ignored, and a header with no children neither expands
        // nor reports a change.
        holder.itemView.onSingleClick(200) {
            if (children.isNotEmpty()) {
                item.apply {
                    isExpand = !isExpand
                    binding.ic.rotation = if (isExpand) 90f else 0f
                    // The adapter position is read at click time, not captured at bind time.
                    onGroupExpandChange(children, isExpand, holder.bindingAdapterPosition)
                }
            }
        }

        // By the time this listener runs the checkbox has already toggled, so every child takes
        // its new state; for example, a partly checked header is clicked to unchecked, which
        // clears all its children.
        binding.cb.setOnClickListener {
            MobClickConfig.onEvent(MobClickConfig.Selected_tap)
            children.forEach {
                it.isCheck(binding.cb.isChecked)
            }
            onCheckChange()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder<ItemSmartCleanBinding> {
        return ItemSmartCleanBinding.inflate(inflater, parent, false).bindToViewHolder()
    }

}
