package com.rallevex.mobile_cleaner.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.rallevex.mobile_cleaner.albumclean.MediaBean

object MediaUtils {

    private val PROJECTION = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_MODIFIED
    )

    /**
     * The device's images, newest first. A page below 0 reads every row; otherwise only rows
     * page * pageSize until (page + 1) * pageSize are read.
     */
    fun getMediaWithImageList(context: Context, page: Int, pageSize: Int): List<MediaBean> =
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, page, pageSize)

    /**
     * The device's videos, paged as in getMediaWithImageList.
     */
    fun getMediaWithVideoList(context: Context, page: Int, pageSize: Int): List<MediaBean> =
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, page, pageSize)

    private fun query(context: Context, uri: Uri, page: Int, pageSize: Int): List<MediaBean> {
        val list = ArrayList<MediaBean>()
        val cursor = context.contentResolver.query(
            uri, PROJECTION, null, null, "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        ) ?: return list
        cursor.use {
            val idIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val dataIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val sizeIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val nameIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val dateIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
            val paged = page >= 0
            // Stands just before the page's first row; past the end, moveToNext stops at once.
            if (paged) it.moveToPosition(page * pageSize - 1)
            while (it.moveToNext()) {
                if (paged && list.size >= pageSize) break
                // A row without a file path cannot be shown, opened or deleted.
                val path = it.getString(dataIndex) ?: continue
                list.add(MediaBean().apply {
                    id = it.getLong(idIndex)
                    originalPath = path
                    length = it.getLong(sizeIndex)
                    title = it.getString(nameIndex) ?: path.substringAfterLast('/')
                    // MediaStore keeps seconds; the bean holds milliseconds like File.lastModified().
                    modifiedDate = it.getLong(dateIndex) * 1000L
                })
            }
        }
        return list
    }
}
