package com.rallevex.mobile_cleaner.schedule

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cc.taylorzhang.singleclick.onSingleClick
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.ad.AdManager
import com.rallevex.mobile_cleaner.IAct
import com.rallevex.mobile_cleaner.MobClickConfig
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.ad.AdParameter
import com.rallevex.mobile_cleaner.databinding.ActivityScheduleBinding
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.layoutBannerAd
import com.rallevex.mobile_cleaner.utils.viewBinding
import kotlinx.coroutines.launch
import silladus.basic.adapter.GridItemDecoration

/**
 * The three clean schedules with their switches and one hour picker shared by all of them. Every
 * change is saved and the alarm rebuilt at once.
 */
class ScheduleActivity : AppCompatActivity(), IAct {

    private val binding by viewBinding(ActivityScheduleBinding::inflate)
    private val viewModel by viewModels<ScheduleViewModel>()
    private val eventId = MobClickConfig.Regular_tap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleBar.tvTitle.text = getString(R.string.schedule_clean)
        binding.titleBar.icBack.onSingleClick { onBackPressed() }
        // Only a development build opens the log of the alarm runs, by a long press on the title.
        if (isDev()) {
            binding.titleBar.tvTitle.setOnLongClickListener {
                startActivity(Intent(this, ScheduleLogActivity::class.java))
                true
            }
        }

        binding.ivCourse.onSingleClick {
            MobClickConfig.onEvent(eventId, "教程")
            startActivity(Intent(this, GuideActivity::class.java))
        }

        val adapter = MultiTypeAdapter()
        // SwitchViewBinder has already set the item's new state, which stateFlow's list holds too.
        adapter.register(CleanSchedule::class.java, SwitchViewBinder {
            MobClickConfig.onEvent(eventId, it.label)
            viewModel.update(it)
            viewModel.buildAlarmWorkTask()
        })
        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                Color.parseColor("#f7f7f7"),
                dp2px(1f),
                dp2px(20f),
                0,
                1
            )
        )
        binding.recyclerView.adapter = adapter

        // One interval for all schedules.
        binding.timePicker.timePicker.setOnItemSelectedListener { time ->
            MobClickConfig.onEvent(eventId, "时间间隔")
            val list = viewModel.stateFlow.value
            list.forEach { it.timer = time.value }
            viewModel.update(list)
            viewModel.buildAlarmWorkTask()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { list ->
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                    // The picker's ticks are hours 1 to 24 at indexes 0 to 23.
                    list.firstOrNull()?.let {
                        binding.timePicker.timePicker.selected(it.timer - 1)
                    }
                }
            }
        }

        AdManager.loadBanner(
            this,
            AdParameter.parameters.pageScheduleClean
        ) { banner -> binding.adContainer.layoutBannerAd(banner) }
    }
}
