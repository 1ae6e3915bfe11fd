/*
 * Binds one junk entry row: it shows the entry's size and check state, and picks the label and
 * icon either from the file name's extension or from the app behind a package name. Every row
 * click goes to the single onClick below, which reads the position stored in the row's tag. A
 * check click flips the entry's flag in place and then passes the entry to onCheckChange.
 */
package com.rallevex.mobile_cleaner.smartclean

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.FileUtils
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.appuninstall.AppUtil
import com.rallevex.mobile_cleaner.databinding.ItemSmartCleanChildBinding
import com.rallevex.mobile_cleaner.manager.MimeTypes
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.formatSize
import silladus.basic.util.AppContext

class SmartCleanItemViewBinder(
    private val onItemClick: (View, Int) -> Unit,
    private val onCheckChange: (JunkInfo) -> Unit
) : ItemViewBinder<JunkInfo, ItemSmartCleanChildBinding>(),View.OnClickListener{

    override fun onBindViewHolder(holder: ViewHolder<ItemSmartCleanChildBinding>, item: JunkInfo) {
        with(holder.binding) {
            cb.visibility = View.VISIBLE
            cb.isChecked = item.isCheck
            tvNum.text = item.size.formatSize()
            tvNum.visibility = View.VISIBLE
            // An entry with no package name is shown as a file; otherwise the app's name and icon
            // are looked up by its package name.
            if (TextUtils.isEmpty(item.packageName)) {
                tvName.text = item.name
                val type = FileUtils.getFileExtension(item.name)
                val iconResId = MimeTypes.getIconForExt(type).let {
                    // Zero is never a valid resource id, so a zero result means the extension has
                    // no mapped icon and the note icon is used instead.
                    if (it == 0){
                        R.drawable.type_note
                    }else it
                }
                ic.setImageDrawable(iconResId.getAppCompatDrawable())
            } else {
                tvName.text = AppUtil.getApplicationNameByPkgName(
                    AppContext.get(),
                    item.packageName
                )
                //加载不同类型的icon
                val iconDrawable =
                    AppUtil.getIconByPkgName(AppContext.get(), item.packageName)
                ic.setImageDrawable(iconDrawable)
            }
            // The position is captured at bind time so the one shared listener can recover it;
            // onClick casts the tag back to Int.
            holder.itemView.tag = holder.adapterPosition
            holder.itemView.setOnClickListener(this@SmartCleanItemViewBinder)

            cb.setOnClickListener {
                item.isCheck(!item.isCheck)
                onCheckChange(item)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder<ItemSmartCleanChildBinding> {
        return ItemSmartCleanChildBinding.inflate(inflater, parent, false).bindToViewHolder()
    }

    override fun onClick(v: View) {
        onItemClick(v, v.tag as Int)
    }
}
