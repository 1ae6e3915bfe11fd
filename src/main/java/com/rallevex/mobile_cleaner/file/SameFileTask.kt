/*
 * Walks a directory tree on run() and groups the files that onFileInterceptor gives a known type,
 * keyed by the string MD5Util.getFileMD5String returns. The default interceptor tags videos,
 * documents and packages, checked in that order. Entries named .nomedia, files of unknown type and
 * unreadable files are left out.
 */
package com.rallevex.mobile_cleaner.file

import com.rallevex.mobile_cleaner.common.TYPE_DOC
import com.rallevex.mobile_cleaner.common.TYPE_UNKNOWN
import com.rallevex.mobile_cleaner.common.TYPE_VIDEO
import com.rallevex.mobile_cleaner.common.TYPE_ZIP
import com.rallevex.mobile_cleaner.manager.MimeTypes
import com.rallevex.mobile_cleaner.utils.TravelFileHelper
import java.io.File
import java.util.LinkedList

internal class SameFileTask(
    val file: File,
    val onFileInterceptor: (file: File) -> Int =
        {
            when {
                MimeTypes.isVideo(it) -> TYPE_VIDEO
                MimeTypes.isDoc(it) -> TYPE_DOC
                MimeTypes.isPackage(it) -> TYPE_ZIP
                else -> TYPE_UNKNOWN
            }
        }
): Runnable {

    private lateinit var md5Map: HashMap<String, LinkedList<Pair<File, Int>>>

    override fun run() {
        md5Map = HashMap()
        val fileHelper = TravelFileHelper(
            {
                addToMd5Map(it)
            },
            {
                it.name == "Android"
            }
        )
        fileHelper.travelFile(file)
    }

    private fun addToMd5Map(file: File) {
        if (file.name == ".nomedia") {
            return
        }

        // A lambda that returns TYPE_UNKNOWN excludes the file, which is how a task is limited to
        // one type.
        val type: Int = onFileInterceptor(file)

        if (type == TYPE_UNKNOWN) {
            return
        }

        try {
            val md5 = MD5Util.getFileMD5String(file)
            val list = md5Map[md5] ?: LinkedList()
            list.add(Pair(file, type))
            md5Map[md5] = list
        } catch (e: Exception) {
            // do nothing
        }
    }

    // Call only after run(), since the lateinit map throws before it; groups of a single file are
    // included.
    fun values() = md5Map.values
}
