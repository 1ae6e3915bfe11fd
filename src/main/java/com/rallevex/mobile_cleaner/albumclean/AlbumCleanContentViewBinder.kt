/*
 * Binds one cleanup-category row: an icon and label, then either a running loading animation or
 * the category's total size, and a strip of up to three thumbnails plus a count when more exist.
 * The binder is its own click handler: each bind stores the adapter position in the row's tag, and
 * onClick reads it back to call onItemClick. The ImageView.setData extension either clears a
 * thumbnail or loads it through Glide, choosing the image or video URI by type.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import cc.taylorzhang.singleclick.onSingleClick
import androidx.core.content.ContextCompat
import com.blankj.utilcode.constant.MemoryConstants
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rallevex.mobile_cleaner.GlideApp
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.common.TYPE_IMAGE
import com.rallevex.mobile_cleaner.common.TYPE_UNKNOWN
import com.rallevex.mobile_cleaner.common.TYPE_VIDEO
import com.rallevex.mobile_cleaner.databinding.ItemAlbumCleanBinding
import com.rallevex.mobile_cleaner.entity.GroupLabelBean
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import com.rallevex.mobile_cleaner.utils.getImageUri
import com.rallevex.mobile_cleaner.utils.getVideoUri
import silladus.basic.util.AppContext

class AlbumCleanContentViewBinder(private val onItemClick: (View, position: Int) -> Unit) :
    ItemViewBinder<GroupLabelBean<MediaBean>, ItemAlbumCleanBinding>(),
    View.OnClickListener{
    override fun onBindViewHolder(holder: ViewHolder<ItemAlbumCleanBinding>, item: GroupLabelBean<MediaBean>) {
        holder.binding.run {
            ic.setImageDrawable(getAppCompatDrawable(item.icRes))
            tvName.text = item.label
            val loading = loadingProgress
            val context = holder.itemView.context
            // While loading, the arrow and size are hidden and the spinner animation restarts on
            // each bind, but the thumbnail code below still runs.
            if (item.isLoading) {
                ivGoto.visibility = View.GONE
                loading.visibility = View.VISIBLE
                loading.startAnimation(
                    AnimationUtils.loadAnimation(
                        AppContext.get(),
                        R.anim.anim_loading
                    )
                )
                tvNum.visibility = View.GONE
            } else {
                loading.visibility = View.GONE
                // Views are recycled, so a row bound after loading may still carry the spinner
                // animation, and cancelling it stops the spin.
                loading.animation?.cancel()
                ivGoto.visibility = if (item.totalLength>0) View.VISIBLE else View.GONE
                tvNum.visibility = View.VISIBLE
                // A totalLength of zero or below shows the not_found string with the arrow hidden.
                tvNum.text = if (item.totalLength>0) item.totalLength.formatSize() else context.getString(R.string.not_found)
                // above 1 GB
                val color = if (item.totalLength > MemoryConstants.GB) R.color.origen else if (item.totalLength == 0L) R.color.not_found else R.color.main
                tvNum.setTextColor(ContextCompat.getColor(AppContext.get(), color))
            }
            val data = item.data
            val type = item.type
            // All three slots share one visibility. Empty data hides them, and none of the size
            // branches below matches, so the hidden slots keep the images the recycled row last
            // held.
            val visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            ivImg1.root.visibility = visibility
            ivImg2.root.visibility = visibility
            ivImg3.root.visibility = visibility
            // tvMore appears only above three items, and exactly three fills all slots without it.
            tvMore.visibility = if (data.size > 3) View.VISIBLE else View.GONE

            if (data.size > 3) {
                ivImg1.ic.setData(data[0], type)
                ivImg2.ic.setData(data[1], type)
                ivImg3.ic.setData(data[2], type)
                // With 7 beans the slots show the first three, and tvMore reads 7 followed by the
                // symbol string.
                tvMore.text = data.size.toString()+context.getString(R.string.symbol)
                // TYPE_VIDEO shows play icons on filled slots, except the third slot while the
                // count is shown.
                if (type == TYPE_VIDEO) {
                    ivImg1.ivPlay.visibility = View.VISIBLE
                    ivImg2.ivPlay.visibility = View.VISIBLE
                    ivImg3.ivPlay.visibility = View.GONE
                } else {
                    ivImg1.ivPlay.visibility = View.GONE
                    ivImg2.ivPlay.visibility = View.GONE
                    ivImg3.ivPlay.visibility = View.GONE
                }
            } else if (data.size == 3) {
                ivImg1.ic.setData(data[0], type)
                ivImg2.ic.setData(data[1], type)
                ivImg3.ic.setData(data[2], type)
                if (type == TYPE_VIDEO) {
                    ivImg1.ivPlay.visibility = View.VISIBLE
                    ivImg2.ivPlay.visibility = View.VISIBLE
                    ivImg3.ivPlay.visibility = View.VISIBLE
                } else {
                    ivImg1.ivPlay.visibility = View.GONE
                    ivImg2.ivPlay.visibility = View.GONE
                    ivImg3.ivPlay.visibility = View.GONE
                }

            } else if (data.size == 2) {
                ivImg1.ic.setData(data[0], type)
                ivImg2.ic.setData(data[1], type)
                // setData(null) removes the drawable but sets the view VISIBLE, so the empty third
                // slot stays shown as a blank image.
                ivImg3.ic.setData(null)
                if (type == TYPE_VIDEO) {
                    ivImg1.ivPlay.visibility = View.VISIBLE
                    ivImg2.ivPlay.visibility = View.VISIBLE
                    ivImg3.ivPlay.visibility = View.GONE
                } else {
                    ivImg1.ivPlay.visibility = View.GONE
                    ivImg2.ivPlay.visibility = View.GONE
                    ivImg3.ivPlay.visibility = View.GONE
                }
            } else if (data.size == 1) {
                ivImg1.ic.setData(data[0], type)
                ivImg2.ic.setData(null)
                ivImg3.ic.setData(null)
                if (type == TYPE_VIDEO) {
                    ivImg1.ivPlay.visibility = View.VISIBLE
                    ivImg2.ivPlay.visibility = View.GONE
                    ivImg3.ivPlay.visibility = View.GONE
                } else {
                    ivImg1.ivPlay.visibility = View.GONE
                    ivImg2.ivPlay.visibility = View.GONE
                    ivImg3.ivPlay.visibility = View.GONE
                }
            }

            // The tag is rewritten on every bind, so onClick reads the position that was current
            // at the last bind.
            holder.itemView.tag = holder.adapterPosition
            holder.itemView.onSingleClick { this@AlbumCleanContentViewBinder.onClick(it) }

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<ItemAlbumCleanBinding> {
        return bindToViewHolder(ItemAlbumCleanBinding.inflate(inflater, parent, false))
    }

    override fun onClick(v: View) {
        // Reads the Int that onBindViewHolder put in the tag, and any non-Int tag throws
        // ClassCastException here.
        val position = v.tag as Int //TODO 不确定是否会在点击的时候重置tag
        onItemClick.invoke(v, position)
    }

}

/**
 * 为空时类型不起作用
 */
fun ImageView.setData(mediaBean: MediaBean?, type: Int = TYPE_UNKNOWN) {
    if (mediaBean == null)
        setImageDrawable(null)
    else {
        // TYPE_IMAGE loads the image URI; any other value, including the default TYPE_UNKNOWN,
        // loads the video URI.
        val uri =
            if (type == TYPE_IMAGE) mediaBean.getImageUri()
            else mediaBean.getVideoUri()
        // Glide loads the URI asynchronously into this view, shows the launcher icon on failure
        // and cross-fades the result in.
        GlideApp.with(context)
            .asDrawable()
            .load(uri)
            .error(R.mipmap.ic_launcher)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
    // This runs in both branches, so every call leaves the view visible.
    visibility = View.VISIBLE
}
