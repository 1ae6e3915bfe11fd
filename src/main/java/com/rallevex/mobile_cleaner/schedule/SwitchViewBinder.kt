/*
 * Binds a CleanSchedule to a settings-menu row that shows a checkbox in place of the arrow icon. A
 * checkbox click writes the new checked state into the item and passes that item to the
 * onCheckChanged callback.
 */
package com.rallevex.mobile_cleaner.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallevex.mobile_cleaner.databinding.ItemSettingMenuBinding
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder

class SwitchViewBinder(
    private val onCheckChanged: (CleanSchedule) -> Unit
) : ItemViewBinder<CleanSchedule, ItemSettingMenuBinding>() {

    override fun onBindViewHolder(
        holder: ViewHolder<ItemSettingMenuBinding>,
        item: CleanSchedule
    ) {
        holder.binding.tvName.text = item.label

        // Both visibilities are set on every bind, so a reused holder never keeps another row's
        // setup.
        holder.binding.ivGoto.visibility = View.GONE


        holder.binding.cb.isChecked = item.isChecked
        holder.binding.cb.visibility = View.VISIBLE

        // The listener is replaced on each bind, so it refers to the current item. It reads
        // isChecked after the click has toggled it and changes the item in place before the
        // callback runs.
        holder.binding.cb.setOnClickListener {
            item.isChecked = holder.binding.cb.isChecked
            onCheckChanged(item)
        }
        holder.itemView.setOnClickListener {
            // Row clicks are consumed without action; only the checkbox toggles
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder<ItemSettingMenuBinding> {
        return ItemSettingMenuBinding.inflate(inflater, parent, false).bindToViewHolder()
    }
}
