/*
 * Binds a collapsible group header whose item holds a title, the group's MediaBean list and a
 * mutable expanded flag. The checkbox state and its three-way background come from how many beans
 * are checked, and the arrow turns 90 degrees while the group is expanded. Clicking the checkbox
 * pushes its state into every bean and then calls onCheckChange, while clicking the row flips the
 * flag and reports it through onGroupExpandChange.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.ItemAlbumCleanDetailGroupBinding
import com.rallevex.mobile_cleaner.entity.TripleChangeable
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable

class AlbumCleanBigLabelViewBinder(private val onGroupExpandChange: (list: List<MediaBean>, expand: Boolean, position: Int) -> Unit,
                                   val onCheckChange: (isChecked: Boolean) -> Unit) :
    ItemViewBinder<TripleChangeable<String, List<MediaBean>, Boolean>, ItemAlbumCleanDetailGroupBinding>() {
    override fun onBindViewHolder(holder: ViewHolder<ItemAlbumCleanDetailGroupBinding>, item: TripleChangeable<String, List<MediaBean>, Boolean>) {
        holder.binding.run {
            tvName.text = item.first
            tvNum.visibility = View.GONE
            val checkedList = item.second.mapNotNull { if (it.isChecked) it else null }
            // The box is checked when at least one bean is checked: with 5 beans and 2 checked it
            // is checked and gets ic_check_part. The empty case is tested first, so an empty list
            // gets ic_check_no rather than ic_check_all.
            cb.isChecked = checkedList.isNotEmpty()
            cb.background = if (checkedList.isEmpty())
                getAppCompatDrawable(R.drawable.ic_check_no)
            else if (checkedList.size == item.second.size)
                getAppCompatDrawable(R.drawable.ic_check_all)
            else getAppCompatDrawable(R.drawable.ic_check_part)

            ic.rotation = if (item.third) 90f else 0f
            holder.itemView.setOnClickListener {
                item.third = !item.third
                ic.rotation = if (item.third) 90f else 0f
            }
            cb.setOnClickListener {
                item.second.forEach { o ->
                    o.isChecked = cb.isChecked
                }
                onCheckChange.invoke(cb.isChecked)
            }
            // Flips the flag and passes the list, the new state and the adapter position to the
            // callback. The arrow rotation is not set here, so it follows the new flag only when
            // the row is next bound.
            holder.itemView.onSingleClick {
                item.third = !item.third
                onGroupExpandChange.invoke(item.second, item.third, holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<ItemAlbumCleanDetailGroupBinding> {
        return bindToViewHolder(ItemAlbumCleanDetailGroupBinding.inflate(inflater, parent, false))
    }

}
