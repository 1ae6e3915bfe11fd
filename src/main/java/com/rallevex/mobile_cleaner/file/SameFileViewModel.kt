/*
 * Finds duplicate videos, documents and archives under a directory through SameFileRepository and
 * publishes them for the UI. stateFlow holds three GroupLabelBean summaries in a fixed order,
 * video, doc and zip, and the per-type remove methods rely on those slots 0, 1 and 2. Each
 * per-type flow carries that group's flattened item list. scanFile starts three background scans,
 * and each finished scan rebuilds every group from the repository's current lists. The remove
 * methods prune checked items from those same repository lists in place and republish one group,
 * while removeFile deletes files on disk and then rescans external storage.
 */
package com.rallevex.mobile_cleaner.file

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.albumclean.MediaBean
import com.rallevex.mobile_cleaner.common.TYPE_DOC
import com.rallevex.mobile_cleaner.common.TYPE_VIDEO
import com.rallevex.mobile_cleaner.common.TYPE_ZIP
import com.rallevex.mobile_cleaner.entity.GroupLabelBean
import com.rallevex.mobile_cleaner.utils.getString
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SameFileViewModel : ViewModel(){
    /**
     * Each label pairs a drawable with a string resolved once, when the view model is created.
     */
    private val videoLabel = R.drawable.ic_same_video to R.string.video.getString()
    private val docLabel = R.drawable.ic_same_doc to R.string.doc.getString()
    private val zipLabel = R.drawable.ic_same_zip to R.string.zip.getString()

    internal val repository by lazy { SameFileRepository() }

    /**
     * Before any scan, all three groups are empty and marked as loading.
     */
    private val _stateFlow = MutableStateFlow<List<GroupLabelBean<Any>>>(listOf(
        calculateLength(videoLabel,listOf(),TYPE_VIDEO,true),
        calculateLength(docLabel,listOf(),TYPE_DOC,true),
        calculateLength(zipLabel,listOf(),TYPE_ZIP,true),
    ))
    val stateFlow : StateFlow<List<GroupLabelBean<Any>>> = _stateFlow

    private val _videoStateFlow = MutableStateFlow<List<Any>>(listOf())
    val videoStateFlow : StateFlow<List<Any>> = _videoStateFlow

    private val _docStateFlow = MutableStateFlow<List<Any>>(listOf())
    val docStateFlow : StateFlow<List<Any>> = _docStateFlow

    private val _zipStateFlow = MutableStateFlow<List<Any>>(listOf())
    val zipStateFlow : StateFlow<List<Any>> = _zipStateFlow

    /**
     * scanFile sets these flags, and each scan's coroutine clears its own flag while holding the
     * view model's lock.
     */
    internal var isVideoLoading = true
    internal var isDocLoading = true
    internal var isZipLoading = true

    // Set by the first scan, so a recreated screen knows this view model already holds its results.
    internal var isScanned = false

    fun scanFile(file: File){
        isScanned = true
        isVideoLoading = true
        isDocLoading = true
        isZipLoading = true
        viewModelScope.launch {
            // The three scans run at once, and each one publishes as soon as it ends, one at a
            // time, so the last to publish sees every finished scan.
            launch(Dispatchers.IO){
                repository.getSameVideos(file)
                // The flags passed in are read inside the lock, so any scan still running shows as
                // loading. If videos finish first, the video group is published as done while doc
                // and zip are still marked loading.
                synchronized(this@SameFileViewModel) {
                    isVideoLoading = false
                    buildData(isVideoLoading,isDocLoading,isZipLoading)
                }
            }

            launch(Dispatchers.IO){
                repository.getSameDocs(file)
                synchronized(this@SameFileViewModel) {
                    isDocLoading = false
                    buildData(isVideoLoading,isDocLoading,isZipLoading)
                }
            }

            launch(Dispatchers.IO){
                repository.getSameZips(file)
                synchronized(this@SameFileViewModel) {
                    isZipLoading = false
                    buildData(isVideoLoading,isDocLoading,isZipLoading)
                }
            }
        }
    }

    private fun buildData(){
        val list = mutableListOf<GroupLabelBean<Any>>()
        val video = calculateLength(videoLabel,repository.videoEntity,TYPE_VIDEO)
        val doc = calculateLength(docLabel,repository.docEntity,TYPE_DOC)
        val zip = calculateLength(zipLabel,repository.zipEntity,TYPE_ZIP)
        list.add(video)
        list.add(doc)
        list.add(zip)

        _videoStateFlow.value = video.data
        _docStateFlow.value = doc.data
        _zipStateFlow.value = zip.data
        _stateFlow.value = list
    }

    /**
     * The parameters shadow the fields of the same name. Each per-type flow is written before
     * stateFlow, so the summary list is published last.
     */
    private fun buildData(
        isVideoLoading:Boolean,
        isDocLoading:Boolean,
        isZipLoading:Boolean
    ){
        val list = mutableListOf<GroupLabelBean<Any>>()
        val video = calculateLength(videoLabel,repository.videoEntity,TYPE_VIDEO,isVideoLoading)
        val doc = calculateLength(docLabel,repository.docEntity,TYPE_DOC,isDocLoading)
        val zip = calculateLength(zipLabel,repository.zipEntity,TYPE_ZIP,isZipLoading)
        list.add(video)
        list.add(doc)
        list.add(zip)

        _videoStateFlow.value = video.data
        _docStateFlow.value = doc.data
        _zipStateFlow.value = zip.data
        _stateFlow.value = list
    }


    /**
     * Flattens the groups into one list in which each group starts with the type as a String
     * header, followed by its MediaBean items, and sums the items' lengths. Example: two video
     * groups of 2 and 3 files give 7 entries (header, 2 items, header, 3 items), and totalLength
     * is the sum of the five lengths. An empty list gives empty data and a length of 0.
     */
    private fun calculateLength(label : Pair<Int,String>,list:List<List<MediaBean>>, type:Int, isLoading:Boolean = false): GroupLabelBean<Any> {
        val data = LinkedList<Any>()
        var length:Long = 0

        if (list.isNotEmpty()){
            list.forEach {
                data.add(type.toString())

                it.forEach {mediaBean ->
                    length += mediaBean.length
                    data.add(mediaBean)
                }
            }
        }

        return GroupLabelBean(
            icRes = label.first,
            label = label.second,
            isLoading = isLoading,
            totalLength = length,
            type = type,
            data = data)
    }

    /**
     * 删除
     */
    fun removeFile(list: List<MediaBean>,type: Int){
        // An empty selection deletes nothing and skips the rescan.
        if (list.isEmpty()){
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            list.forEach {
                File(it.originalPath).delete()
            }
            // Rescanning the whole external storage resets every loading flag, so all three groups
            // show loading again until their scans end.
            scanFile(Environment.getExternalStorageDirectory())
        }
    }

    /**
     *  删除视频
     */
    fun removeSelectVideoBeforeDelete(){
        // The repository's list is edited in place, so later rebuilds from the repository also see
        // the pruned groups.
        val list = repository.videoEntity as MutableList<List<MediaBean>>
        removeSelect(list)

        val video = calculateLength(videoLabel,list,TYPE_VIDEO)

        _videoStateFlow.value = video.data

        val stateList = _stateFlow.value.toMutableList()
        // Slot 0 is the video group, following the order in which the lists are built.
        stateList.replace(0,video)
        _stateFlow.value = stateList
    }

    /**
     * 删除文档
     */
    fun removeSelectDocBeforeDelete(){
        val list = repository.docEntity as MutableList<List<MediaBean>>
        removeSelect(list)

        val doc = calculateLength(docLabel,list,TYPE_DOC)

        _docStateFlow.value = doc.data

        val stateList = _stateFlow.value.toMutableList()
        // Slot 1 is the document group.
        stateList.replace(1,doc)
        _stateFlow.value = stateList
    }

    /**
     * 删除zip
     */
    fun removeSelectZipBeforeDelete(){
        val list = repository.zipEntity as MutableList<List<MediaBean>>
        removeSelect(list)

        val zip = calculateLength(zipLabel,list,TYPE_ZIP)

        _zipStateFlow.value = zip.data

        val stateList = _stateFlow.value.toMutableList()
        // Slot 2 is the archive group.
        stateList.replace(2,zip)
        _stateFlow.value = stateList
    }

    // Drops checked items from each group, then drops groups left with fewer than two items
    private fun removeSelect(list: MutableList<List<MediaBean>>){
        list.forEach {
            // Each inner group is also mutated in place.
            val group = (it as MutableList)
            group.removeAll {mediaBean ->
                mediaBean.isChecked
            }
        }
        // A group of three files with two checked keeps one file, and is then dropped because a
        // single file is no longer a duplicate.
        list.removeAll {
            it.size < 2
        }
    }


}

/**
 * Removes and then inserts at the same index, so the size is unchanged. The index must lie in 0
 * until size, or removeAt throws IndexOutOfBoundsException.
 */
fun <E> MutableList<E>.replace(index:Int, source:E){
    removeAt(index)
    add(index,source)
}
