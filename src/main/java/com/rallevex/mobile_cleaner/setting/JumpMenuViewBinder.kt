package com.rallevex.mobile_cleaner.setting

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallevex.mobile_cleaner.databinding.ItemSettingMenuBinding
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder

/**
 * One settings row per Triple(label, enabled, intent): the label and the arrow, no check box. A
 * tap hands the Triple to the callback. Registered under Triple::class.java, so the item type is
 * the star-projected Triple and each item is cast back to the menu's types.
 */
class JumpMenuViewBinder(
    private val callback: (Triple<String, Boolean, Intent>) -> Unit
) : ItemViewBinder<Triple<*, *, *>, ItemSettingMenuBinding>() {

    override fun onBindViewHolder(
        holder: ViewHolder<ItemSettingMenuBinding>,
        item: Triple<*, *, *>
    ) {
        @Suppress("UNCHECKED_CAST")
        val menu = item as Triple<String, Boolean, Intent>

        holder.binding.tvName.text = menu.first
        holder.binding.ivGoto.visibility = View.VISIBLE
        holder.binding.cb.visibility = View.GONE

        holder.itemView.setOnClickListener {
            callback(menu)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder<ItemSettingMenuBinding> {
        return ItemSettingMenuBinding.inflate(inflater, parent, false).bindToViewHolder()
    }
}
