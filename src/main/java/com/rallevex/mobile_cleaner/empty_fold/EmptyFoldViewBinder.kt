/*
 * Binds JunkInfo items into list rows that show a checkbox, the name, the path and a fixed icon. A
 * checkbox tap flips the item's check state and then reports the item through onCheckChange. A row
 * tap goes to onItemClick with the row's position, which is read from the view tag because this
 * one binder is the click listener for every row.
 */
package com.rallevex.mobile_cleaner.empty_fold

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.ItemEmptyFoldBinding
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable

class EmptyFoldViewBinder(
    private val onItemClick: (View, Int) -> Unit,
    private val onCheckChange: (JunkInfo) -> Unit
) :
    ItemViewBinder<JunkInfo, ItemEmptyFoldBinding>(),
    View.OnClickListener {

    override fun onBindViewHolder(
        holder: ViewHolder<ItemEmptyFoldBinding>,
        item: JunkInfo
    ) {
        val cb = holder.binding.cb
        cb.visibility = View.VISIBLE
        cb.isChecked = item.isCheck()
        cb.setOnClickListener {
            // The model is flipped before the callback runs, so the receiver sees the new state.
            item.isCheck(item.isCheck().not())
            onCheckChange(item)
        }

        holder.binding.tvName.text = item.name
        holder.binding.tvTime.text = item.path
        holder.binding.ic.setImageDrawable(R.drawable.ic_empty_fold_item.getAppCompatDrawable())
        // The position is saved at bind time, and onClick casts the tag back to Int.
        holder.itemView.tag = holder.adapterPosition
        holder.itemView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder<ItemEmptyFoldBinding> {
        // The row is not attached to the parent here, so the list can attach it itself.
        return ItemEmptyFoldBinding
            .inflate(inflater, parent, false)
            .bindToViewHolder()
    }

    override fun onClick(v: View) {
        onItemClick(v, v.tag as Int)
    }

}
