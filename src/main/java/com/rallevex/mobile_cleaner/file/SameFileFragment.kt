/*
 * Shows a one-column list of duplicate-file groups held by a view model shared with the host
 * activity, and opens a detail screen for the group the user taps. The rows come from the view
 * model's state flow, which is collected only while the view is at least started. Tapping a
 * non-empty group logs an event with its label. It then swaps the activity content for a video,
 * document or archive fragment, chosen by row position. The back button logs an event and finishes
 * the activity, and a banner ad is loaded into its own container.
 */
package com.rallevex.mobile_cleaner.file

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.databinding.FragmentSameFileBinding
import com.rallevex.mobile_cleaner.entity.GroupLabelBean
import com.rallevex.mobile_cleaner.utils.DialogFragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.FragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.ViewBindingProperty
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.layoutBannerAd
import kotlinx.coroutines.launch
import silladus.basic.adapter.GridItemDecoration

class SameFileFragment : Fragment(R.layout.fragment_same_file) {

    /**
     * The binding is built from requireView(), so it can only be read once the view exists, as it
     * is from onViewCreated onward.
     */
    private val binding: FragmentSameFileBinding by (
        if ((this as Fragment) is DialogFragment) {
            DialogFragmentViewBindingProperty { fragment: Fragment -> FragmentSameFileBinding.bind(fragment.requireView()) }
        } else {
            FragmentViewBindingProperty { fragment: Fragment -> FragmentSameFileBinding.bind(fragment.requireView()) }
        }
    ) as ViewBindingProperty<Fragment, FragmentSameFileBinding>

    /**
     * Scoped to the host activity, so the same instance outlives this fragment when it is
     * replaced.
     */
    private val viewModel by activityViewModels<SameFileViewModel>()

    private val eventId = MobClickConfig.Repeat_tap
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.tvTitle.text = getString(R.string.repeat_file)
        binding.titleBar.icBack.onSingleClick {
            MobClickConfig.onEvent(eventId, "返回按钮")
            requireActivity().finish()
        }

        //适配器
        val adapter = MultiTypeAdapter()

        adapter.register(SameFileViewBinder { _, position ->
            val item = adapter.items[position] as GroupLabelBean<Any>
            // An empty group is ignored entirely: nothing is logged and no screen opens.
            if (item.data.isEmpty()) {
                return@SameFileViewBinder
            }
            MobClickConfig.onEvent(eventId, item.label)
            // The row position picks the screen, so this relies on the list order video, doc, zip.
            // Any position from 3 up does nothing.
            when (position) {
                0 -> {
                    // The replace is committed without addToBackStack, so system back does not
                    // return to this list.
                    parentFragmentManager.beginTransaction().replace(
                        android.R.id.content,
                        SameVideoFragment().apply {
                            setDataType(item.type)
                        }
                    ).commit()
                }
                1 -> {
                    parentFragmentManager.beginTransaction().replace(
                        android.R.id.content,
                        SameDocFragment().apply {
                            setDataType(item.type)
                        }
                    ).commit()
                }
                2 -> {
                    parentFragmentManager.beginTransaction().replace(
                        android.R.id.content,
                        SameZipFragment().apply {
                            setDataType(item.type)
                        }
                    ).commit()
                }
            }
        })

        binding.recyclerView.apply {
            // A span count of 1 lays the grid out as a single column.
            layoutManager = GridLayoutManager(requireContext(), 1)
            addItemDecoration(
                GridItemDecoration(
                    Color.parseColor("#f7f7f7"),
                    dp2px(1f),
                    dp2px(20f),
                    0,
                    1
                )
            )
        }
        binding.recyclerView.adapter = adapter

        //绑定数据 监听数据
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // latest list is applied again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect {
                    adapter.items = it
                    // The whole list is replaced, so every row is redrawn rather than diffed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // The callback hands the loaded banner to layoutBannerAd, which places it in adContainer.
        AdManager.loadBanner(this@SameFileFragment, AdParameter.parameters.pageRepeatFile){
            binding.adContainer.layoutBannerAd(it)
        }
    }

}
