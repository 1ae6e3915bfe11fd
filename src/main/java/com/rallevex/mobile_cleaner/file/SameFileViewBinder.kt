/*
 * Binds one list row per grouped file category, showing its icon, its label and either a spinning
 * loading indicator or the group's total size. The size text is coloured by how large the total is
 * and whether any data was found. Each bind stores the row's adapter position in the view tag and
 * sends single clicks to this binder, which passes the view and that position to the callback
 * given at construction.
 */
package com.rallevex.mobile_cleaner.file

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.constant.MemoryConstants
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.ItemAlbumCleanBinding
import com.rallevex.mobile_cleaner.entity.GroupLabelBean
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import silladus.basic.util.AppContext

/**
 * One binder instance is the click listener for every row, so rows are told apart only by their
 * tag.
 */
class SameFileViewBinder(private val onItemClick: (View, Int) -> Unit) :
    ItemViewBinder<GroupLabelBean<Any>, ItemAlbumCleanBinding>(), View.OnClickListener {
    override fun onBindViewHolder(
        holder: ViewHolder<ItemAlbumCleanBinding>,
        item: GroupLabelBean<Any>,
    ) {
        holder.binding.apply {
            ic.setImageDrawable(getAppCompatDrawable(item.icRes))
            tvName.text = item.label
            if (item.isLoading) {
                ivGoto.visibility = View.GONE
                loadingProgress.visibility = View.VISIBLE
                // The animation is reloaded and restarted on every bind while the item stays in
                // the loading state.
                loadingProgress.startAnimation(
                    AnimationUtils.loadAnimation(
                        AppContext.get(),
                        R.anim.anim_loading
                    )
                )
                tvNum.visibility = View.GONE
            } else {
                loadingProgress.visibility = View.GONE
                // A recycled row may still carry the animation from an earlier loading bind, so it
                // is cancelled here.
                loadingProgress.animation?.cancel()
                // A group with data but a zero total still shows its size text, but without the
                // arrow.
                ivGoto.visibility = if (item.totalLength > 0L) View.VISIBLE else View.GONE
                tvNum.visibility = View.VISIBLE
                // The text depends on whether data is empty, not on the size, so a non-empty group
                // with a total of 0 shows a formatted zero size.
                tvNum.text = if (item.data.isNotEmpty())
                    item.totalLength.formatSize()
                else {
                    holder.itemView.context.getString(R.string.not_found)
                }
                tvNum.setTextColor(
                    ContextCompat.getColor(
                        AppContext.get(), when {
                            // sizes above 1 GB are highlighted
                            item.totalLength > MemoryConstants.GB -> R.color.origen
                            // Order matters: the size check runs first, so the not-found colour
                            // only applies when the total is 1 GB or less.
                            item.data.isEmpty() -> R.color.not_found
                            else -> R.color.main
                        }
                    )
                )
            }
            holder.itemView.tag = holder.adapterPosition
            holder.itemView.onSingleClick(listener = this@SameFileViewBinder)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewHolder<ItemAlbumCleanBinding> =
        ItemAlbumCleanBinding.inflate(inflater, parent, false).bindToViewHolder()

    override fun onClick(v: View) {
        // The cast works because every bind sets the tag to an Int position.
        onItemClick.invoke(v, v.tag as Int)
    }

}
