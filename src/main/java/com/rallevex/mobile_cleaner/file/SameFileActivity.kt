/*
 * Hosts the duplicate-file list and starts one scan of external storage on first creation, with
 * results kept in a view model shared with the fragment.
 */
package com.rallevex.mobile_cleaner.file

import android.os.Bundle
import android.os.Environment
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.rallevex.mobile_cleaner.IAct
import silladus.basic.ActivityInitConfig

class SameFileActivity : AppCompatActivity(),IAct {

    /**
     * Scoped to the activity, so it survives recreation and isScanned can stop a second scan.
     */
    private val viewModel by viewModels<SameFileViewModel>()

    /**
     * Only delegates to the interface's default values.
     */
    override val layoutRes: Int get() {
        return super.layoutRes
    }

    override fun onConfigInit(config: ActivityInitConfig) {
        super.onConfigInit(config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity keeps its restored fragment and the view model's scan results.
        if (savedInstanceState != null && viewModel.isScanned) return
        val sameFileFragment = SameFileFragment()
        // Placed in the window's content root, so the activity needs no layout of its own.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, sameFileFragment)
            .commit()
        val file = Environment.getExternalStorageDirectory()

        // The scan starts from the external storage root.
        viewModel.scanFile(file)
    }
}
