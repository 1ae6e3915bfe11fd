/*
 * Finds duplicate videos, documents and packages under a directory tree by grouping files on the
 * string MD5Util.getFileMD5String returns for them. scanFile walks the tree once and fills md5Map
 * through addToMd5Map. buildData then turns every group of two or more files into a MediaBean list
 * in videoEntity, docEntity or zipEntity. The getSame* methods instead run a SameFileTask limited
 * to one type and replace only their own field.
 */
package com.rallevex.mobile_cleaner.file

import com.rallevex.mobile_cleaner.albumclean.MediaBean
import com.rallevex.mobile_cleaner.common.TYPE_DOC
import com.rallevex.mobile_cleaner.common.TYPE_UNKNOWN
import com.rallevex.mobile_cleaner.common.TYPE_VIDEO
import com.rallevex.mobile_cleaner.common.TYPE_ZIP
import com.rallevex.mobile_cleaner.manager.MimeTypes
import com.rallevex.mobile_cleaner.utils.TravelFileHelper
import java.io.File
import java.util.LinkedList

class SameFileRepository {

    var videoEntity: List<List<MediaBean>> = listOf()
    var docEntity: List<List<MediaBean>> = listOf()
    var zipEntity: List<List<MediaBean>> = listOf()

    /**
     * Groups files by content hash. Each entry pairs a file with its type code: TYPE_VIDEO,
     * TYPE_DOC or TYPE_ZIP (a package).
     */
    private lateinit var md5Map: HashMap<String, LinkedList<Pair<File, Int>>>


    /**
     * Starts from a new map on each call so groups from an earlier scan never mix in; runs on the
     * calling thread and sets all three fields before returning.
     */
    fun scanFile(file: File) {
        md5Map = HashMap()
        val fileHelper = TravelFileHelper(
            {
                addToMd5Map(it)
            },
            {
                // The second callback given to TravelFileHelper is true only for entries named
                // Android.
                it.name == "Android"
            }
        )
        fileHelper.travelFile(file)
        buildData()
    }

    private fun addToMd5Map(file: File) {
        if (file.name == ".nomedia") {
            return
        }

        // The order of checks settles a file that more than one check accepts: video wins over
        // document, document over package.
        val type: Int = when {
            MimeTypes.isVideo(file) -> TYPE_VIDEO
            MimeTypes.isDoc(file) -> TYPE_DOC
            MimeTypes.isPackage(file) -> TYPE_ZIP
            else -> TYPE_UNKNOWN
        }

        if (type == TYPE_UNKNOWN) {
            return
        }

        // A file whose hash cannot be read is left out of every group rather than ending the scan.
        try {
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
            if (it.size > 1) {
                // The group goes to the list of its first file's type, so a group whose files
                // carry different types is placed by the first one only.
                when (it.first().second) {
                    TYPE_VIDEO -> {
                        videoList.add(it.toMediaList())
                    }
                    TYPE_DOC -> {
                        docsList.add(it.toMediaList())
                    }
                    TYPE_ZIP -> {
                        zipsList.add(it.toMediaList())
                    }
                }
            }
        }

        // Groups are ordered by their first file's size, largest first; groups whose first files
        // are 500 and 2000 bytes come out as the 2000-byte group, then the 500-byte one.
        videoEntity = LinkedList(videoList.sortedByDescending { it.first().length })
        docEntity = LinkedList(docsList.sortedByDescending { it.first().length })
        zipEntity = LinkedList(zipsList.sortedByDescending { it.first().length })

    }

    private fun List<Pair<File, Int>>.toMediaList(): List<MediaBean> {
        val list = LinkedList<MediaBean>()
        forEach { list.add(it.first.toMediaBean()) }
        return list
    }


    /**
     * Runs the task on the calling thread and replaces only videoEntity.
     */
    fun getSameVideos(file: File){
        val task = SameFileTask(file) {
            if (MimeTypes.isVideo(it)) {
                TYPE_VIDEO
            } else {
                TYPE_UNKNOWN
            }
        }.also { it.run()}

        videoEntity = getMediaList(task.values())
    }

    fun getSameDocs(file: File){
        val task = SameFileTask(file) {
            if (MimeTypes.isDoc(it)) {
                TYPE_DOC
            } else {
                TYPE_UNKNOWN
            }
        }.also { it.run()}
        docEntity = getMediaList(task.values())
    }

    fun getSameZips(file: File){
        val task = SameFileTask(file) {
            if (MimeTypes.isPackage(it)) {
                TYPE_ZIP
            } else {
                TYPE_UNKNOWN
            }
        }.also { it.run()}
        zipEntity = getMediaList(task.values())
    }

    private fun getMediaList(values: Collection<LinkedList<Pair<File, Int>>>): List<List<MediaBean>> {
        val list = LinkedList<List<MediaBean>>()
        values.forEach {
            // A group of one file has no copy, so it is dropped.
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
