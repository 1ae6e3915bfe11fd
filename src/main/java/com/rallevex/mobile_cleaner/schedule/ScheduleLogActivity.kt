/*
 * Shows the stored schedule-cleaning log messages as a list. Rows come from the DAO's flow into a
 * StateFlow tied to this activity's lifecycleScope, which keeps only each row's text. The activity
 * collects that flow only while started and replaces the adapter's whole item list on each
 * emission.
 */
package com.rallevex.mobile_cleaner.schedule

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.mobile_cleaner.IAct
import com.rallevex.mobile_cleaner.databinding.ActivitySettingBinding
import com.rallevex.mobile_cleaner.di.SingletonProvider
import com.rallevex.mobile_cleaner.utils.dp2px
import com.rallevex.mobile_cleaner.utils.viewBinding
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import silladus.basic.adapter.GridItemDecoration

class ScheduleLogActivity : AppCompatActivity(), IAct {

    /**
     * Reuses the settings screen's layout; this screen fills in its title bar and recycler view.
     */
    private val binding by viewBinding(ActivitySettingBinding::inflate)

    // Log messages from the database; errors are swallowed and an empty list is the initial value
    private val stateFlow = SingletonProvider.scheduleLogDao.getAllFlow()
        .map { logs ->
            logs.map {
                // Only the message text reaches the list; row ids are dropped.
                it.msg
            }
        }
        .catch { }
        .stateIn(
            scope = lifecycleScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.titleBar) {
            tvTitle.text = "定时清理日志"
            icBack.setOnClickListener {
                onBackPressed()
            }
        }

        val adapter = MultiTypeAdapter()
        // Items are plain Strings, so this registration sends every row to LogViewBinder.
        adapter.register(String::class.java, LogViewBinder())

        binding.recyclerView.also {
            it.addItemDecoration(
                GridItemDecoration(
                    Color.parseColor("#f7f7f7"),
                    dp2px(1f),
                    dp2px(20f),
                    0,
                    1
                )
            )
            it.adapter = adapter
        }

        lifecycleScope.launch {
            // Collection stops at onStop and restarts at onStart; WhileSubscribed(5000) keeps the
            // database query alive through stops shorter than five seconds.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                stateFlow.collect {
                    adapter.items = it
                    // Each emission replaces the whole list, so the adapter is told to redraw
                    // everything rather than single items.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
