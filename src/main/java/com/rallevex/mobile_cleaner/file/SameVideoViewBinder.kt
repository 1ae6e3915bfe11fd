package com.rallevex.mobile_cleaner.file

import android.graphics.Color
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.GlideApp
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.albumclean.MediaBean
import com.rallevex.mobile_cleaner.common.TYPE_DOC
import com.rallevex.mobile_cleaner.common.TYPE_VIDEO
import com.rallevex.mobile_cleaner.common.TYPE_ZIP
import com.rallevex.mobile_cleaner.databinding.ItemSameVideoBinding
import com.rallevex.mobile_cleaner.utils.DateUtil
import com.rallevex.mobile_cleaner.utils.ItemViewBinder
import com.rallevex.mobile_cleaner.utils.ViewHolder
import com.rallevex.mobile_cleaner.utils.bindToViewHolder
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import silladus.basic.util.AppContext
import silladus.basic.util.DrawableUtil
import java.io.File

class SameVideoViewBinder(
    private val type: Int,
    private val onItemClick: (View, Int) -> Unit,
    private val onCheckChange: (media: MediaBean) -> Unit
) : ItemViewBinder<MediaBean, ItemSameVideoBinding>(), View.OnClickListener {

    /**
     * The title row budget is one third of the screen width, e.g. 360 px on a 1080 px wide
     * display.
     */
    private val textRowMaxWidth = AppContext.get().resources.displayMetrics.widthPixels / 3

    override fun onBindViewHolder(holder: ViewHolder<ItemSameVideoBinding>, item: MediaBean) {
        val binding = holder.binding
        // Round the bottom corners of the last item in a group and the top corners of the first one
        if (holder.adapterPosition + 1 == adapterItems.size || adapterItems[holder.adapterPosition + 1] !is MediaBean) {
            holder.binding.root.background = DrawableUtil.makeRectangleShape(Color.WHITE, 0f).apply {
                cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 8f, 8f, 8f, 8f)
            }
        } else {
            // An item with MediaBean neighbours on both sides is a middle row and gets square
            // corners.
            if (holder.adapterPosition != 0 && adapterItems[holder.adapterPosition - 1] is MediaBean) {
                holder.binding.root.setBackgroundColor(Color.WHITE)
            } else {
                holder.binding.root.background = DrawableUtil.makeRectangleShape(Color.WHITE, 0f).apply {
                    cornerRadii = floatArrayOf(8f, 8f, 8f, 8f, 0f, 0f, 0f, 0f)
                }
            }
        }
        binding.cb.isVisible = true
        binding.cb.isChecked = item.isChecked
        binding.tvNum.text = item.length.formatSize()
        binding.tvNum.isVisible = true
        val tvTitle = binding.tvName
        tvTitle.text = item.title
        // Runs only when the title is wider than the budget and keeps the extension after "..".
        // With maxChars 20 and ".zip", the first 15 name characters are kept, giving 21 characters
        // in all. A title with no dot is cut as a whole name with no extension.
        tryFitSingleRowText(binding.tvName, textRowMaxWidth) { maxChars ->
            val text = item.title
            val indexOfLastDot = text.indexOfLast { it == '.' }.takeIf { it >= 0 } ?: text.length
            val name = text.substring(0, indexOfLastDot)
            val extension = text.substring(indexOfLastDot)
            tvTitle.text = String.format("%s..%s", name.substring(0, maxChars - extension.length - 1), extension)
        }
        binding.tvTime.text = DateUtil.formatTime("yyyy-MM-dd", item.modifiedDate)
        // Only TYPE_VIDEO shows the play overlay and loads a file thumbnail. TYPE_DOC and TYPE_ZIP
        // use fixed icons.
        binding.ivPlay.isVisible = type == TYPE_VIDEO
        when (type) {
            TYPE_VIDEO -> {
                GlideApp.with(holder.itemView.context)
                    .asDrawable()
                    .centerCrop()
                    .load(File(item.originalPath))
                    .error(R.mipmap.ic_launcher)
                    .into(binding.ic)
            }
            TYPE_DOC -> {
                binding.ic.setImageDrawable(R.drawable.ic_doc.getAppCompatDrawable())
            }
            TYPE_ZIP -> {
                binding.ic.setImageDrawable(R.drawable.ic_zip.getAppCompatDrawable())
            }
        }
        // onClick reads this position back, so it is set again on every bind for recycled views.
        holder.itemView.tag = holder.adapterPosition
        holder.itemView.onSingleClick(block = this)
        // The flag is flipped before the callback, so the listener sees the new state.
        binding.cb.setOnClickListener {
            item.isChecked = !item.isChecked
            onCheckChange(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<ItemSameVideoBinding> {
        return ItemSameVideoBinding.inflate(inflater, parent, false).bindToViewHolder()
    }

    override fun onClick(v: View) {
        onItemClick(v, v.tag as Int)
    }
}

// Estimates how many characters fit into one row and reports it when the text is too wide
fun tryFitSingleRowText(
    textView: TextView,
    textRowMaxWidth: Int,
    onFit : (charsNum : Int) -> Unit
) {
    val textPaint = textView.paint
    val text = textView.text
    val textWidth = Layout.getDesiredWidth(text, textPaint).toInt()
    if (textWidth > textRowMaxWidth) {
        val textCount = text.length
        // Average character width comes from integer division. For example, 600 px over 30 chars
        // is 20 px, so a 360 px row fits 18.
        val oneCharLength = textWidth / textCount
        onFit((textRowMaxWidth / oneCharLength).coerceAtMost(textCount))
    }
}
