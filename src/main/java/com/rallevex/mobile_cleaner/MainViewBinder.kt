/*
 * Binds pairs of a label and a drawable resource id into home list items for a MultiType adapter.
 * Each item view stores its adapter position in its tag. A debounced click goes through onClick,
 * which passes the view and that position to onItemClick.
 */
package com.rallevex.mobile_cleaner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.ItemViewBinder
import com.rallevex.mobile_cleaner.databinding.ItemHomeBinding
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable

class MainViewBinder(private val onItemClick: (View, Int) -> Unit) :
    ItemViewBinder<Pair<String, Int>, MainViewBinder.ViewHolder>(),
    View.OnClickListener {
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: Pair<String, Int>
    ) {
        holder.binding.apply {
            tvName.text = item.first
            ic.setImageDrawable(getAppCompatDrawable(item.second))
        }
        // The tag holds the position as of this bind, and onClick reads it back.
        holder.itemView.tag = holder.adapterPosition
        holder.itemView.onSingleClick { onClick(it) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            ItemHomeBinding.inflate(inflater)
        )
    }


    class ViewHolder(val binding: ItemHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onClick(v: View) {
        onItemClick(v, v.tag as Int)
    }
}
