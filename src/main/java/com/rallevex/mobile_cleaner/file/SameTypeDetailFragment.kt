/*
 * Shows media items of one data type in a list with per-item checkboxes and a check-all box, and
 * keeps the check-all icon, the selection and the delete button in step with each item's isChecked
 * flag. The type is stored in the fragment arguments by setDataType and read back in
 * onViewCreated, where the adapter binders and the check-all handler are set up. Subclasses push
 * lists through initData, which swaps the adapter items. Every change then goes through
 * updateCheckState, which rebuilds selects and its total length from the adapter items and passes
 * both to adaptDeleteBtn.
 */
package com.rallevex.mobile_cleaner.file

import android.os.Bundle
import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.snackbar.Snackbar
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.albumclean.MediaBean
import com.rallevex.mobile_cleaner.common.EmptyEntity
import com.rallevex.mobile_cleaner.common.EmptyViewBinder
import com.rallevex.mobile_cleaner.common.TYPE_VIDEO
import com.rallevex.mobile_cleaner.utils.getAppCompatDrawable
import com.rallevex.mobile_cleaner.utils.openByExternalApp
import java.io.File
import java.util.LinkedList

private const val KEY_DATA_TYPE = "DATA_TYPE"

abstract class SameTypeDetailFragment : BaseSameFileFragment() {
    /**
     * Replaces the whole arguments bundle, so any other arguments set earlier are dropped; the
     * value only takes effect once onViewCreated reads it.
     */
    fun setDataType(value: Int) {
        arguments = Bundle().apply {
            putInt(KEY_DATA_TYPE, value)
        }
    }

    protected val adapter = MultiTypeAdapter()
    protected lateinit var selects: List<MediaBean>
    protected var type = TYPE_VIDEO

    abstract fun onMobClickCheckAll(isChecked: Boolean)
    abstract fun onMobClickItemCheckChange(item: MediaBean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to TYPE_VIDEO when no type was set; must be read before the binder below
        // captures it.
        type = arguments?.getInt(KEY_DATA_TYPE, TYPE_VIDEO) ?: TYPE_VIDEO
        adapter.register(EmptyEntity::class.java, EmptyViewBinder())
        adapter.register(String::class.java, EmptyStringLabelViewBinder())
        // Each checkbox toggle reports to the subclass, recounts the selection and redraws the
        // whole list, so the check-all icon follows single-item changes.
        adapter.register(
            MediaBean::class.java,
            SameVideoViewBinder(
                type,
                onItemClick = { _, position ->
                    val bean = adapter.items[position] as? MediaBean
                    bean?.let {
                        openUsingExternalApp(File(it.originalPath))
                    }
                },
                onCheckChange = {
                    onMobClickItemCheckChange(it)
                    updateCheckState()
                    adapter.notifyDataSetChanged()
                },
            )
        )
        binding.recyclerView.adapter = adapter
        // Copies the check-all box's new state onto every MediaBean row, skipping placeholder and
        // label rows. updateCheckState then recomputes the icon from the actual counts.
        binding.cb.setOnClickListener {
            onMobClickCheckAll(binding.cb.isChecked)
            adapter.items.forEach { value ->
                if (value is MediaBean) {
                    value.isChecked = binding.cb.isChecked
                }
            }
            binding.cb.background =
                if (binding.cb.isChecked) getAppCompatDrawable(R.drawable.ic_check_all) else getAppCompatDrawable(
                    R.drawable.ic_check_no
                )
            adapter.notifyDataSetChanged()
            updateCheckState()
        }
    }

    /**
     * An empty list is replaced by a single EmptyEntity row, and the delete button and check-all
     * box are hidden. updateCheckState then finds no MediaBean rows and shows the unchecked icon.
     */
    fun initData(data: List<Any>) {
        binding.btnDelete.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        binding.cb.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        adapter.items = data.ifEmpty {
            listOf(EmptyEntity(getString(R.string.no_data)))
        }
        adapter.notifyDataSetChanged()
        updateCheckState()
    }

    protected fun resetCheck(data: List<Any>) {
        data.filterIsInstance(MediaBean::class.java).forEach {
            it.isChecked = false
        }
    }

    /**
     * Example: with three MediaBeans of which two are checked, with lengths 100 and 50, checkCount
     * is 2 and itemCount is 3, so the partial icon is shown and selectSize is 150. With zero items
     * the first branch wins, so the icon is unchecked.
     */
    override fun updateCheckState() {
        var checkCount = 0
        var itemCount = 0
        selects = LinkedList<MediaBean>()
        var selectSize = 0L
        adapter.items.forEach {
            if (it is MediaBean) {
                itemCount++
                if (it.isChecked) {
                    checkCount++
                    selectSize += it.length
                    // The cast succeeds because selects was just assigned a fresh LinkedList. The
                    // list is replaced, not cleared, so earlier references keep their old
                    // contents.
                    selects.let { list ->
                        (list as MutableList<MediaBean>).add(it)
                    }
                }
            }
        }

        binding.cb.background = if (checkCount == 0) {
            getAppCompatDrawable(R.drawable.ic_check_no)
        } else if (checkCount == itemCount) {
            getAppCompatDrawable(R.drawable.ic_check_all)
        } else {
            getAppCompatDrawable(R.drawable.ic_check_part)
        }
        adaptDeleteBtn(selects, selectSize)
    }

    private fun openUsingExternalApp(file: File) {
        // Shows a short Snackbar when openByExternalApp invokes its fallback.
        openByExternalApp(file, {
            Snackbar.make(binding.root, getString(R.string.has_no_support_app), Snackbar.LENGTH_SHORT).show()
        })
    }
}
