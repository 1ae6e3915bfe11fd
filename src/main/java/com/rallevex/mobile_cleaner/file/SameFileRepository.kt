package com.rallevex.mobile_cleaner.file

import com.rallevex.mobile_cleaner.albumclean.MediaBean
import com.rallevex.mobile_cleaner.manager.MimeTypes
import com.rallevex.mobile_cleaner.utils.TravelFileHelper
import java.io.File
import java.util.LinkedList

class SameFileRepository {

    var videoEntity: List<List<MediaBean>> = listOf()
    var docEntity: List<List<MediaBean>> = listOf()
    var zipEntity: List<List<MediaBean>> = listOf()

    /**
     * Groups files by content hash. Each entry pairs a file with its type code: 1 video, 2 doc, 3
     * package.
     */
    private lateinit var md5Map: HashMap<String, LinkedList<Pair<File, Int>>>


    fun scanFile(file: File) {
        // Starts a fresh map so a repeated scan does not carry over files from the previous one.
        md5Map = HashMap()
        val fileHelper = TravelFileHelper(
            {
                isFileAndDeleteFile(it)
            },
            {
                it.name == "Android"
            }
        )
        fileHelper.travelFile(file)
        buildData()
    }

    private fun isFileAndDeleteFile(file: File) {
        if (file.name == ".nomedia") {
            return
        }

        // The first matching check wins, so a file matching several checks is counted only under
        // the earliest.
        val type: Int = when {
            MimeTypes.isVideo(file) -> 1
            MimeTypes.isDoc(file) -> 2
            MimeTypes.isPackage(file) -> 3
            else -> -1
        }

        if (type == -1) {
            return
        }

        try {
            // A file whose hash cannot be computed is left out of every group.
            val md5 = MD5Util.getFileMD5String(file)
            val list = md5Map[md5] ?: LinkedList()
            list.add(Pair(file, type))
            md5Map[md5] = list
        } catch (e: Exception) {
            // do nothing
        }
    }


    private fun buildData() {
        val videoList = LinkedList<List<MediaBean>>()
        val docsList = LinkedList<List<MediaBean>>()
        val zipsList = LinkedList<List<MediaBean>>()
        md5Map.values.forEach {
            // A hash shared by only one file is not a duplicate, so that group is dropped.
            if (it.size > 1) {
                // The group's bucket comes from its first file's type code.
                when (it.first().second) {
                    1 -> {
                        videoList.add(it.toMediaList())
                    }
                    2 -> {
                        docsList.add(it.toMediaList())
                    }
                    3 -> {
                        zipsList.add(it.toMediaList())
                    }
                }
            }
        }

        // Files in a group share a hash, so the first file's length stands for the whole group.
        // The largest groups come first.
        videoEntity = LinkedList(videoList.sortedByDescending { it.first().length })
        docEntity = LinkedList(docsList.sortedByDescending { it.first().length })
        zipEntity = LinkedList(zipsList.sortedByDescending { it.first().length })

    }

    private fun List<Pair<File, Int>>.toMediaList(): List<MediaBean> {
        val list = LinkedList<MediaBean>()
        forEach { list.add(it.first.toMediaBean()) }
        return list
    }


    fun getSameVideos(file: File){
        // Runs the scan on the calling thread and replaces only the video result.
        val task = SameFileTask(file) {
            if (MimeTypes.isVideo(it)) {
                1
            } else {
                -1
            }
        }.also { it.run()}

        videoEntity = getMediaList(task.values())
    }

    fun getSameDocs(file: File){
        val task = SameFileTask(file) {
            if (MimeTypes.isDoc(it)) {
                2
            } else {
                -1
            }
        }.also { it.run()}
        docEntity = getMediaList(task.values())
    }

    fun getSameZips(file: File){
        val task = SameFileTask(file) {
            if (MimeTypes.isPackage(it)) {
                3
            } else {
                -1
            }
        }.also { it.run()}
        zipEntity = getMediaList(task.values())
    }

    private fun getMediaList(values: Collection<LinkedList<Pair<File, Int>>>): List<List<MediaBean>> {
        val list = LinkedList<List<MediaBean>>()
        values.forEach {
            // Groups with a single file are not duplicates and are dropped.
            if (it.size > 1) {
                list.add(it.toMediaList())
            }
        }

        return LinkedList(list.sortedByDescending { it.first().length })
    }
}

private fun File.toMediaBean(): MediaBean {
    return MediaBean().also {
        it.modifiedDate = lastModified()
        it.length = length()
        it.originalPath = absolutePath
        it.title = name
    }
}
