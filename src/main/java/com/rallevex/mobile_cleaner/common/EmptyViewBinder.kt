/*
 * Inflates and binds the empty-state row for an ItemViewBinder-based list. It shows an
 * EmptyEntity's message and optional image, and sends taps to one listener that every row shares.
 */
package com.rallevex.mobile_cleaner.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallevex.mobile_cleaner.databinding.LayoutEmptyBinding
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable

class EmptyViewBinder(var onClickListener: View.OnClickListener? = null) :
    ItemViewBinder<EmptyEntity, LayoutEmptyBinding>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder<LayoutEmptyBinding> {
        return bindToViewHolder(LayoutEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: ViewHolder<LayoutEmptyBinding>,
        item: EmptyEntity
    ) {
        // An imgRes of 0 skips this call, so the drawable set in the layout is kept.
        if (item.imgRes != 0)
            holder.binding.iv.setImageDrawable(item.imgRes.getAppCompatDrawable())
        holder.binding.tvContent.setText(item.msg)
        // The tag holds the adapter position so the one shared listener can tell which row was
        // tapped.
        holder.itemView.setTag(holder.adapterPosition)
        // If the listener is null, the row gets no click handler.
        holder.itemView.setOnClickListener(onClickListener)
    }

}
