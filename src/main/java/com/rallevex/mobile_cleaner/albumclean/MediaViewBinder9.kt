/*
 * Fills one row of media cells from a list of MediaBean, giving each child view of the row root
 * the bean at the same index. Cells that have a bean get a checkbox, a size and a Glide-loaded
 * image, and their taps go to the two callbacks with that bean. Cells past the end of the list are
 * emptied and hidden.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import com.rallevex.mobile_cleaner.GlideApp
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.databinding.ItemAlbumCleanDetail9Binding
import com.rallevex.mobile_cleaner.databinding.ItemMediaBinding
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.getImageUri

class MediaViewBinder9(
        private val onItemClick: (MediaBean) -> Unit,
        private val onCheckChange: (MediaBean) -> Unit,
) : ItemViewBinder<List<MediaBean>, ItemAlbumCleanDetail9Binding>() {

    override fun onBindViewHolder(holder: ViewHolder<ItemAlbumCleanDetail9Binding>, item: List<MediaBean>) {
        holder.binding.root.children.forEachIndexed { index, child ->
            val childBinding = ItemMediaBinding.bind(child)
            // Only the first child shows ivOkay, whether or not a bean fills it.
            childBinding.ivOkay.isVisible = index == 0
            // With a list of 3 beans, children 0 to 2 are filled and every later child takes the
            // else branch.
            if (index < item.size) {
                val bean = item[index]
                childBinding.cb.visibility = View.VISIBLE
                childBinding.cb.isChecked = bean.isChecked
                childBinding.tvNum.text = formatSize(bean.length)
                childBinding.tvNum.visibility = View.VISIBLE
                childBinding.bgCb.visibility = View.VISIBLE
                // Loads the bean's image URI center-cropped into the cell and shows the launcher
                // icon if the load fails.
                GlideApp.with(holder.itemView.context).asDrawable().centerCrop().load(bean.getImageUri()).error(R.mipmap.ic_launcher).into(childBinding.ic)
                // Each listener captures this bind's bean, so rebinding a reused row makes taps
                // follow the current list.
                childBinding.cb.setOnClickListener {
                    bean.isChecked = !bean.isChecked
                    onCheckChange(bean)
                }
                childBinding.ic.setOnClickListener {
                    onItemClick(bean)
                }
            } else {
                // The image, its click and the controls are cleared so a reused row shows or opens
                // no bean from its previous list.
                childBinding.ic.setImageDrawable(null)
                childBinding.ic.setOnClickListener(null)
                childBinding.cb.visibility = View.GONE
                childBinding.tvNum.visibility = View.GONE
                childBinding.bgCb.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<ItemAlbumCleanDetail9Binding> {
        return ItemAlbumCleanDetail9Binding.inflate(inflater, parent, false).bindToViewHolder()
    }
}
