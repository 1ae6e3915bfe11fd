/*
 * Base fragment for a file-list screen that sets up a title bar, back navigation and a delete
 * button that asks for confirmation, and leaves the list behaviour to subclasses. A subclass must
 * assign title before the view is created and implement the abstract hooks. The view model is
 * scoped to the activity, so sibling fragments share its state. Back, whether from the system or
 * the title-bar icon, calls onMobClickBack and then shows a new SameFileFragment.
 */
package com.rallevex.mobile_cleaner.file

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.albumclean.MediaBean
import com.rallevex.mobile_cleaner.common.TipDialog
import com.rallevex.mobile_cleaner.databinding.BaseFragmentSameFileBinding
import com.rallevex.mobile_cleaner.utils.DialogFragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.FragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.ViewBindingProperty
import com.rallevex.mobile_cleaner.utils.formatSize
import java.util.Locale

abstract class BaseSameFileFragment : Fragment(R.layout.base_fragment_same_file) {
    abstract fun onMobClickBack()

    lateinit var title: String

    protected val viewModel: SameFileViewModel by activityViewModels()

    @Suppress("UNCHECKED_CAST")
    val binding: BaseFragmentSameFileBinding by if ((this as Fragment) is DialogFragment) {
        DialogFragmentViewBindingProperty { fragment: DialogFragment ->
            BaseFragmentSameFileBinding.bind(fragment.requireView())
        } as ViewBindingProperty<Fragment, BaseFragmentSameFileBinding>
    } else {
        FragmentViewBindingProperty<Fragment, BaseFragmentSameFileBinding> { fragment: Fragment ->
            BaseFragmentSameFileBinding.bind(fragment.requireView())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is registered against viewLifecycleOwner, so the dispatcher only sends back
        // presses to it while this fragment's view lifecycle is active.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressCallback)
        binding.titleBar.icBack.onSingleClick {
            // The title-bar icon runs the same handler as a system back press, so both paths
            // report and navigate in the same way.
            backPressCallback.handleOnBackPressed()
        }
        // title is lateinit, so reading it here throws if the subclass has not assigned it before
        // onViewCreated.
        binding.titleBar.tvTitle.text = title
        binding.btnDelete.onSingleClick {
            val dialog = TipDialog()
            dialog.block = { dialogBinding ->
                dialogBinding.tvCancel.text = getString(R.string.cancel)
                dialogBinding.tvFinish.text = getString(R.string.delete)
                dialogBinding.tvContent.text = getString(R.string.delete_tips)
                dialogBinding.tvFinish.onSingleClick {
                    // onDelete runs before the dialog is dismissed and before the interstitial is
                    // requested.
                    onDelete()
                    dialog.dismiss()
                    AdManager.showInterstitial(
                        requireActivity(),
                        "repeatCleanInterval",
                        AdParameter.parameters.repeatCleanInterval
                    )
                }
            }
            dialog.show(childFragmentManager, dialog.javaClass.simpleName)
        }
    }

    /**
     * selects is only checked for emptiness. The size shown comes from totalLength, which the
     * caller must compute for the same selection. With no selection the button goes back to the
     * plain delete label and is disabled.
     */
    fun adaptDeleteBtn(selects: List<MediaBean>, totalLength: Long) {
        if (selects.isNotEmpty()) {
            binding.btnDelete.text = String.format(
                Locale.getDefault(), getString(R.string.delete_select_info),
                formatSize(totalLength)
            )
            binding.btnDelete.isEnabled = true
        } else {
            binding.btnDelete.text = getString(R.string.delete)
            binding.btnDelete.isEnabled = false
        }
    }

    /**
     * The callback is created enabled, so it takes every back press while it is registered instead
     * of letting the default back handling run.
     */
    private val backPressCallback = object :OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            onMobClickBack()
            // This replaces whatever is in the activity's content container with a new
            // SameFileFragment instead of popping the back stack.
            parentFragmentManager.beginTransaction().replace(
                android.R.id.content,SameFileFragment()
            ).commit()
        }
    }

    override fun onDestroy() {
        // This detaches the callback from the dispatcher explicitly when the fragment itself is
        // destroyed.
        backPressCallback.remove()
        super.onDestroy()
    }


    /**
     * Of the abstract hooks, this class calls only onDelete, from the delete dialog, and
     * onMobClickBack, from the back handler.
     */
    abstract fun onDelete()

    abstract fun updateCheckState()

    protected abstract fun resetCheck()
}
