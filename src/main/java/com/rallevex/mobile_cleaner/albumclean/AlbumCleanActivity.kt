/*
 * Hosts the album-clean screen by placing AlbumCleanFragment in the content view on each creation.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.rallevex.mobile_cleaner.IAct

class AlbumCleanActivity : AppCompatActivity(), IAct {

    private val viewModel by viewModels<AlbumCleanViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, AlbumCleanFragment())
            .commit()
        // Starts the file scan on every onCreate, including recreations.
        viewModel.scanFile()
    }
}
