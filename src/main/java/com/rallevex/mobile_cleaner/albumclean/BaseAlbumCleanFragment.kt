/*
 * Base for album-clean detail screens that share one layout: it wires up the title bar, back
 * navigation and a delete confirmation dialog, and leaves item selection and deletion to
 * subclasses. Subclasses pass rows to initData, which shows or hides the delete controls and then
 * asks them to recompute the check state through updateCheckState. They report the current
 * selection back through adaptDeleteBtn. Both the system back action and the title-bar icon call
 * onMobClickBack and then swap AlbumCleanFragment into the content container. title is lateinit
 * and is read in onViewCreated, so subclasses must set it before the view is created.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.snackbar.Snackbar
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.common.EmptyEntity
import com.rallevex.mobile_cleaner.common.TipDialog
import com.rallevex.mobile_cleaner.databinding.FragmentAlbumCleanDetailBinding
import com.rallevex.mobile_cleaner.utils.DialogFragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.FragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.ViewBindingProperty
import com.rallevex.mobile_cleaner.utils.formatSize
import com.rallevex.mobile_cleaner.utils.openByExternalApp
import java.io.File
import java.util.Locale

abstract class BaseAlbumCleanFragment : Fragment(R.layout.fragment_album_clean_detail) {

    /**
     * The delegate is chosen once, at construction. It binds from requireView, so binding can only
     * be read while the fragment has a view.
     */
    private val bindingDelegate: ViewBindingProperty<Fragment, FragmentAlbumCleanDetailBinding> =
        if ((this as Fragment) is DialogFragment) DialogFragmentViewBindingProperty { fragment: Fragment ->
            FragmentAlbumCleanDetailBinding.bind(fragment.requireView())
        } as ViewBindingProperty<Fragment, FragmentAlbumCleanDetailBinding>
        else FragmentViewBindingProperty { fragment: Fragment ->
            FragmentAlbumCleanDetailBinding.bind(fragment.requireView())
        }

    val binding: FragmentAlbumCleanDetailBinding by bindingDelegate

    /**
     * Scoped to the hosting activity, so every fragment that uses activityViewModels in the same
     * activity gets this same instance.
     */
    protected val viewModel: AlbumCleanViewModel by activityViewModels()

    protected val adapter = MultiTypeAdapter()

    /**
     * Starts enabled. It is registered against viewLifecycleOwner, so it is dropped when the view
     * is destroyed, and onDestroy removes it again.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onMobClickBack()

            // The transaction is not added to the back stack, so leaving this screen always lands
            // on a new AlbumCleanFragment.
            parentFragmentManager.beginTransaction()
                .replace(android.R.id.content, AlbumCleanFragment())
                .commit()
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        binding.titleBar.icBack.onSingleClick {
            // Reuses the callback so that the title-bar icon and system back follow the same path,
            // including onMobClickBack.
            backPressCallback.handleOnBackPressed()
        }
        // Reading title here throws if a subclass has not assigned it yet.
        binding.titleBar.tvTitle.text = title

        binding.btnDelete.onSingleClick {
            // The dialog's block is assigned before show, and the dialog is hosted by this
            // fragment's childFragmentManager.
            TipDialog().also { dialog ->
                dialog.block = { dialogBinding ->
                    dialogBinding.tvCancel.text = getString(R.string.cancel)
                    dialogBinding.tvFinish.text = getString(R.string.delete)
                    dialogBinding.tvContent.text = getString(R.string.delete_tips)
                    dialogBinding.tvFinish.onSingleClick {
                        // Order matters: the subclass deletes first, then the dialog closes, and
                        // only then is the interstitial requested with the albumCleanInterval
                        // parameter.
                        onDelete()
                        dialog.dismiss()
                        AdManager.showInterstitial(requireActivity(),"albumCleanInterval",AdParameter.parameters.albumCleanInterval)
                    }
                }
            }.run { show(this@BaseAlbumCleanFragment.childFragmentManager, javaClass.simpleName) }
        }
    }

    fun initData(data: List<Any>) {
        binding.btnDelete.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        binding.cb.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        // An empty list becomes a single placeholder EmptyEntity row, while the delete button and
        // checkbox are hidden.
        adapter.items = if (data.isEmpty()) listOf(EmptyEntity("暂无数据")) else data
        // The whole list is replaced, so a full refresh is used instead of per-item notifications.
        adapter.notifyDataSetChanged()
        // Runs after the adapter holds the new items, so subclasses compute the check state from
        // the current rows.
        updateCheckState()
    }

    protected abstract fun resetCheck()
    abstract fun updateCheckState()

    /**
     * totalLength is only formatted through formatSize into the delete_select_info text. Any
     * non-empty selection enables the button, and an empty one restores the plain delete label and
     * disables it.
     */
    fun adaptDeleteBtn(selects: List<MediaBean>, totalLength: Long) {
        if (selects.isNotEmpty()) {
            binding.btnDelete.text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.delete_select_info),
                    totalLength.formatSize()
                )
            binding.btnDelete.isEnabled = true
        } else {
            binding.btnDelete.text = getString(R.string.delete)
            binding.btnDelete.isEnabled = false
        }
    }

    abstract fun onDelete()

    fun openUsingExternalApp(file: File) {
        // The lambda shows a short Snackbar on the root view with the has_no_support_app message.
        openByExternalApp(file) {
            Snackbar.make(
                binding.root,
                getString(R.string.has_no_support_app),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDestroy() {
        backPressCallback.remove()
        super.onDestroy()
    }

    abstract fun onMobClickBack()

    lateinit var title: String
}
