/*
 * Shows the album clean-up summary as a list and opens the clean-up screen for a tapped group.
 * Items come from a view model scoped to the host activity, whose stateFlow is collected only
 * while the view is at least STARTED, and each emission replaces the whole adapter list. String
 * items render as section labels and the other items as group rows. Tapping a non-empty group at a
 * known position swaps this fragment out of android.R.id.content for that group's screen. A banner
 * ad is loaded into the bottom container in parallel.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.databinding.FragmentAlbumCleanBinding
import com.rallevex.mobile_cleaner.entity.GroupLabelBean
import com.rallevex.mobile_cleaner.utils.DialogFragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.FragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.ViewBindingProperty
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.layoutBannerAd
import kotlinx.coroutines.launch
import silladus.basic.adapter.GridItemDecoration

class AlbumCleanFragment : Fragment(R.layout.fragment_album_clean) {

    /**
     * The binding is built from requireView(), so it may only be read between view creation and
     * view destruction. This class extends Fragment rather than DialogFragment, so the
     * Fragment-based property is the branch taken.
     */
    private val binding: FragmentAlbumCleanBinding by if (this is DialogFragment) DialogFragmentViewBindingProperty<DialogFragment, FragmentAlbumCleanBinding> {
        FragmentAlbumCleanBinding.bind(it.requireView())
    } as ViewBindingProperty<Fragment, FragmentAlbumCleanBinding> else FragmentViewBindingProperty<Fragment, FragmentAlbumCleanBinding> {
        FragmentAlbumCleanBinding.bind(it.requireView())
    }

    /**
     * activityViewModels gives the same instance to every fragment of the host activity for as
     * long as that activity lives.
     */
    private val viewModel by activityViewModels<AlbumCleanViewModel>()
    private val eventId = MobClickConfig.Album_tap

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.tvTitle.text = getString(R.string.album_clean)
        binding.titleBar.icBack.onSingleClick {
            MobClickConfig.onEvent(eventId, "返回键")
            requireActivity().finish()
        }
        val adapter = MultiTypeAdapter()
        adapter.register(AlbumCleanLabelViewBinder())
        adapter.register(AlbumCleanContentViewBinder { _, position ->
            val bean = adapter.items[position] as GroupLabelBean<MediaBean>
            // Empty groups are ignored, and no analytics event is sent for them.
            if (bean.data.isEmpty()) {
                return@AlbumCleanContentViewBinder
            }
            MobClickConfig.onEvent(eventId, bean.label)
            // Open the clean-up screen for the tapped group
            when (position) {
                // The screen is chosen by list position: 1 opens similar images, 2 opens big
                // images and 4 opens videos. Any other position, such as 3, does nothing.
                1 -> parentFragmentManager.beginTransaction()
                    .replace(android.R.id.content, AlbumCleanSimilarImageFragment())
                    .commit()
                2 -> parentFragmentManager.beginTransaction()
                    .replace(android.R.id.content, AlbumCleanBigImageFragment())
                    .commit()
                4 -> parentFragmentManager.beginTransaction()
                    .replace(android.R.id.content, AlbumCleanVideoFragment())
                    .commit()
            }
        })
        binding.recyclerView.addItemDecoration(GridItemDecoration(0, dp2px(10f), 1))
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // current state is re-delivered.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect {
                    adapter.items = it
                    // The entire list is swapped, so every row is redrawn on each emission.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        AdManager.loadBanner(this, AdParameter.parameters.pageAlbumClean) {
            binding.adContainer.layoutBannerAd(it)
        }
    }
}
