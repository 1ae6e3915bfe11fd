/*
 * Shows a full-screen, non-cancelable dialog with an animation while a suspend callback runs, then
 * closes itself. Through IInterrupted, the running work can read the pause and stop flags and wait
 * on condition, which belongs to mLock. Tapping stop pauses the work, takes mLock and opens a
 * TipDialog. Its stop button marks the work interrupted and closes both dialogs, and its other
 * button resumes the work; both signal the condition and release the lock. When the callback
 * returns, the dialog stays open until at least one second has passed since launch.
 */
package com.rallevex.mobile_cleaner

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.common.TipDialog
import com.rallevex.mobile_cleaner.databinding.DialogMemoryCleanBinding
import com.rallevex.mobile_cleaner.utils.DialogFragmentViewBindingProperty
import com.rallevex.mobile_cleaner.utils.FragmentViewBindingProperty
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import silladus.basic.BaseDialogFragment
import silladus.basic.util.AppContext

class ClearMemoryDialog : BaseDialogFragment(R.layout.dialog_memory_clean),
    IInterrupted {
    /**
     * Both branches bind to requireView(), so the binding is usable only while the view exists,
     * between onViewCreated and onDestroyView.
     */
    private val binding: DialogMemoryCleanBinding by if (this is DialogFragment)
        DialogFragmentViewBindingProperty<ClearMemoryDialog, DialogMemoryCleanBinding> { fragment: ClearMemoryDialog ->
            DialogMemoryCleanBinding.bind(fragment.requireView())
        }
    else
        FragmentViewBindingProperty<ClearMemoryDialog, DialogMemoryCleanBinding> { fragment: ClearMemoryDialog ->
            DialogMemoryCleanBinding.bind(fragment.requireView())
        }
    /**
     * Read through isInterrupted by whatever thread runs the work; volatile makes the main
     * thread's writes visible there.
     */
    @Volatile
    var interrupted: Boolean = false
    @Volatile
    private var isPauseTask: Boolean = false
    val mLock: ReentrantLock = ReentrantLock()
    /**
     * Created lazily from mLock, and the same instance is returned by condition(), so waiters and
     * the TipDialog's signalAll share it.
     */
    val condition: Condition by lazy { mLock.newCondition() }
    /**
     * Run once in onViewCreated; if it is null, the dialog only waits out the one-second minimum
     * and closes.
     */
    var callback: (suspend () -> Unit)? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Must be set before the TipDialog's stop button is tapped, since that handler reads it for
     * the event report.
     */
    lateinit var eventId: String

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * The window fills the screen both ways.
     */
    override fun getWindowWidth(screenWidth: Int): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(screenHeight: Int): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun isPause(): Boolean {
        return isPauseTask
    }

    override fun isInterrupted(): Boolean {
        return interrupted
    }

    override fun lock(): Lock {
        return mLock
    }

    override fun condition(): Condition {
        return condition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            val layoutParams = attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                // On API 28+ this lets the window extend into the display cutout on short edges;
                // assigning attributes back is what applies the change.
                layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            attributes = layoutParams
            setSystemBar(
                this,
                false,
                false,
                ContextCompat.getColor(requireContext(), R.color.main)
            )
        }
        binding.apply {
            tvStop.onSingleClick {
                isPauseTask = true
                interrupted = false
                // Held until a TipDialog button unlocks it. Both handlers run on the main thread,
                // as ReentrantLock requires for unlock, and signalAll is only legal while this
                // lock is held.
                mLock.lock()
                val dialog = TipDialog()
                dialog.block = { it.run {
                    tvCancel.text = getString(R.string.stop)
                    tvFinish.text = getString(R.string.next_1)
                    tvFinish.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.main))
                    tvContent.text = getString(R.string.clean_opt_tip)
                    tvCancel.onSingleClick {
                        MobClickConfig.onEvent(eventId, "停止清理")
                        interrupted = true
                        isPauseTask = false
                        condition.signalAll()
                        mLock.unlock()
                        dialog.dismiss()
                        this@ClearMemoryDialog.dismiss()
                    }
                    tvFinish.onSingleClick {
                        isPauseTask = false
                        condition.signalAll()
                        mLock.unlock()
                        dialog.dismiss()
                    }
                } }
                dialog.show(childFragmentManager, dialog.javaClass.simpleName)
            }
            animationView.startAnimation()
            val beforeTime = System.currentTimeMillis()
            lifecycleScope.launch {
                callback?.invoke()
                // Keeps a pause from being requested after the work has already finished.
                tvStop.isEnabled = false
                val elapsedTime = System.currentTimeMillis() - beforeTime
                // Keeps the dialog up for at least one second: a callback taking 300 ms leads to a
                // 700 ms delay, and one taking 1500 ms leads to none.
                if (elapsedTime < 1000)
                    withContext(Dispatchers.IO) {
                        delay(1000 - elapsedTime)
                    }
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Stopped before super while the binding's view is still attached.
        binding.animationView.stopAnimation()
        super.onDestroyView()
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded once and then cleared, so the listener is not held past this dismissal.
        onDismissListener?.onDismiss(dialog)
        onDismissListener = null
    }

    override fun getCancelable(): Boolean {
        // Back presses and outside taps cannot close it; only the completion path or the stop
        // choice dismisses it.
        return false
    }

    /**
     * lightStatusBar makes status bar icons light and lightNavigationBar does the same for
     * navigation bar icons. Both, and the navigation color, apply only on API 26+.
     */
    private fun setSystemBar(w: Window, lightStatusBar: Boolean, lightNavigationBar: Boolean, barColor: Int) {
        val decorView = w.decorView
        // Keeps the existing visibility flags and lays content out behind the status and
        // navigation bars.
        var flags = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // Needed for the statusBarColor assignment to be drawn by the window.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = barColor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (lightStatusBar) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility =
                if (lightNavigationBar) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else flags
            w.navigationBarColor = barColor
        }
    }

}
