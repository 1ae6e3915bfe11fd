/*
 * Binds one MediaBean to a media grid cell: it shows the checkbox state, the formatted size and
 * the image, and passes taps back through two callbacks. A tap on the whole cell reaches onClick,
 * which reads the position stored in the view's tag. A checkbox tap flips the bean's isChecked and
 * passes the bean on.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.databinding.ItemMediaBinding
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.formatSize

class MediaViewBinder(private val type: Int,
                      private val onItemClick: (View, Int) -> Unit,
                      private val onCheckChange: (MediaBean) -> Unit,
) : ItemViewBinder<MediaBean, ItemMediaBinding>(), View.OnClickListener {

    override fun onBindViewHolder(holder: ViewHolder<ItemMediaBinding>, item: MediaBean) {
        holder.binding.cb.visibility = View.VISIBLE
        holder.binding.cb.isChecked = item.isChecked
        holder.binding.tvNum.text = formatSize(item.length)
        holder.binding.tvNum.visibility = View.VISIBLE
        holder.binding.bgCb.visibility = View.VISIBLE
        holder.binding.ic.setData(item, type)
        // The view is reused across rows, so the tag is rewritten on each bind; onClick casts it
        // back to Int.
        holder.itemView.tag = holder.adapterPosition
        holder.itemView.onSingleClick(listener = this)
        // A new listener is set on each bind so that the toggle acts on the bean shown now.
        holder.binding.cb.setOnClickListener {
            item.isChecked = !item.isChecked
            onCheckChange(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<ItemMediaBinding> {
        return ItemMediaBinding.inflate(inflater, parent, false).bindToViewHolder()
    }

    override fun onClick(v: View) {
        onItemClick(v, v.tag as Int)
    }
}
