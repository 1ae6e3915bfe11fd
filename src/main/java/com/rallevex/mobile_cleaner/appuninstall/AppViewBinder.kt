/*
 * Binds one app's AppInfo to a list row: its name, formatted size, checkbox state and an icon
 * looked up by package name. Row taps reach onClick, which passes the position stored in the view
 * tag to onItemClick. Checkbox taps flip the app's isChecked and pass the AppInfo to
 * onCheckChange.
 */
package com.rallevex.mobile_cleaner.appuninstall

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallevex.mobile_cleaner.databinding.ItemSmartCleanChildBinding
import com.rallevex.mobile_cleaner.manager.bean.AppInfo
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.formatSize
import silladus.basic.util.AppContext

class AppViewBinder(
    private val onItemClick: (View, Int) -> Unit,
    private val onCheckChange: (AppInfo) -> Unit,
) : ItemViewBinder<AppInfo, ItemSmartCleanChildBinding>(), View.OnClickListener {

    override fun onBindViewHolder(holder: ViewHolder<ItemSmartCleanChildBinding>, item: AppInfo) {
        holder.binding.apply {

            root.setBackgroundColor(Color.TRANSPARENT)
            tvName.text = item.name
            tvNum.text = formatSize(item.size)

            cb.visibility = View.VISIBLE
            cb.isChecked = item.isChecked
            tvNum.visibility = View.VISIBLE
            // The icon is found by package name through AppUtil, using the context from
            // AppContext.
            ic.setImageDrawable(AppUtil.getIconByPkgName(AppContext.get(), item.packageName))
        }
        // The row view is reused, so the position is stored again on each bind; onClick casts it
        // back to Int.
        holder.itemView.tag = holder.adapterPosition
        holder.itemView.setOnClickListener(this)
        // A new listener on each bind makes the toggle act on the AppInfo shown now.
        holder.binding.cb.setOnClickListener {
            item.isChecked = !item.isChecked
            onCheckChange(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<ItemSmartCleanChildBinding> {
        return ItemSmartCleanChildBinding.inflate(inflater, parent, false).bindToViewHolder()
    }

    override fun onClick(v: View) {
        onItemClick(v, v.tag as Int)
    }
}
