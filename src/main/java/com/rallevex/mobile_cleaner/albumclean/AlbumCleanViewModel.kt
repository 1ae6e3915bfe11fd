/*
 * Scans the device's images and videos in the background, then sorts them into groups of similar
 * images and into size tiers of big images and big videos. Each result goes to its own StateFlow
 * as a flat list for the UI, and dataSetChanged rebuilds a summary list with a total size per
 * category. The removeSelect…BeforeDelete methods drop checked beans from the cached groups and
 * tiers in place and republish the lists, while removeFile deletes the files and their MediaStore
 * rows. scanFile must fill the caches first, because the removal methods rely on the isChecked
 * flags that the scan set.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.common.TYPE_IMAGE
import com.rallevex.mobile_cleaner.common.TYPE_VIDEO
import com.rallevex.mobile_cleaner.entity.GroupLabelBean
import com.rallevex.mobile_cleaner.entity.TripleChangeable
import com.rallevex.mobile_cleaner.utils.MediaUtils
import com.rallevex.mobile_cleaner.utils.getString
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import silladus.basic.util.AppContext

class AlbumCleanViewModel : ViewModel() {

    /**
     * The similar-image groups as scanned, each sorted largest first;
     * removeSelectSimilarImageBeforeDelete shrinks these lists in place.
     */
    var similarImagesOriginalGroups : List<List<MediaBean>> = emptyList()
    /**
     * Every bean of every similar group in one flat list, which the summary uses for its size
     * total.
     */
    var similarImages: List<MediaBean> = emptyList()
    /**
     * Big images split into three size tiers, with the largest tier first, as returned by
     * getBigData.
     */
    var bigImageEntry: Triple<List<MediaBean>, List<MediaBean>, List<MediaBean>> =
        Triple(emptyList(), emptyList(), emptyList())
    var bigVideoEntry: Triple<List<MediaBean>, List<MediaBean>, List<MediaBean>> =
        Triple(emptyList(), emptyList(), emptyList())

    private val imageLabel = getString(R.string.album_clean)
    private val similarImageLabel = R.drawable.ic_similar_image to getString(R.string.similar_pic)
    private val bigImageLabel = R.drawable.ic_big_image to getString(R.string.big_image)
    private val videoLabel = getString(R.string.video_clean)
    private val bigVideoLabel = R.drawable.ic_big_video to getString(R.string.big_video)

    /**
     * The summary list has five entries in this order: image label, similar label, big-image
     * label, video label, big-video label.
     */
    private val _stateFlow = MutableStateFlow<List<Any>>(emptyList())
    val stateFlow: StateFlow<List<Any>> = _stateFlow

    // 相似图片分组展开数据流
    val _similarImageGroupsStateFlow = MutableStateFlow<List<Any>>(emptyList())
    val similarImageGroupsStateFlow: StateFlow<List<Any>> = _similarImageGroupsStateFlow
    //大图分组
    val _bigImageStateFlow = MutableStateFlow<List<Any>>(emptyList())
    val bigImageStateFlow: StateFlow<List<Any>> = _bigImageStateFlow
    //大视频分组
    val _bigVideoStateFlow = MutableStateFlow<List<Any>>(emptyList())
    val bigVideoStateFlow: StateFlow<List<Any>> = _bigVideoStateFlow

    /**
     * These flags start true, so a summary built before a scan finishes shows every category as
     * loading.
     */
    var isSimilarDataLoading = true
    var isBigImageDataLoading = true
    var isBigVideoDataLoading = true

    /**
     * Resets all three flags, then runs the image read and the video read in parallel on IO; when
     * the image read is done, it starts two child jobs: similarity search and big-image tiering.
     */
    fun scanFile() {
        val application = AppContext.get()
        isSimilarDataLoading = true
        isBigImageDataLoading = true
        isBigVideoDataLoading = true
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                val readAll = MediaUtils.getMediaWithImageList(application, -1, 30)
                launch(Dispatchers.IO) {
                    // The similarity search gets its own copy of the list that the big-image task
                    // below also reads, and both run in parallel.
                    val find = SimilarImage.find(application, ArrayList(readAll))

                    // Sorting largest first puts the biggest file at index 0, which the default
                    // onEachGroup leaves unchecked, so by default only the largest copy is kept.
                    find.forEach {
                        if (it.size > 1) {
                            it.sortByDescending { it.length }
                        }
                    }
                    similarImagesOriginalGroups = find
                    val expandOut = mutableListOf<MediaBean>()
                    val groupsOut = mutableListOf<Any>()
                    buildSimilarImageGroups(similarImagesOriginalGroups, expandOut, groupsOut)
                    similarImages = expandOut
                    isSimilarDataLoading = false
                    _similarImageGroupsStateFlow.value = groupsOut
                    // All three scan tasks call this, one at a time, and each rebuilds the whole
                    // summary from the fields set so far, so the last one sees every result.
                    dataSetChanged()
                }

                launch(Dispatchers.IO) {
                    // getBigImageEntry only reads readAll and builds new lists, so it can run
                    // alongside the similarity task.
                    bigImageEntry = getBigImageEntry(readAll)
                    isBigImageDataLoading = false
                    _bigImageStateFlow.value = buildBigImageData()
                    dataSetChanged()
                }
            }
            // 视频
            launch(Dispatchers.IO) {
                val readAll = MediaUtils.getMediaWithVideoList(application, -1, 30)
                // Videos use their own, larger thresholds (see getBigVideoEntry).
                bigVideoEntry = getBigVideoEntry(readAll)
                isBigVideoDataLoading = false
                _bigVideoStateFlow.value = buildBigVideoData()
                dataSetChanged()
            }
        }
    }

    /**
     * 将原始分组扁平化为 expandOut + groupsOut，供扫描完成时初始化和「删除勾选后重构 UI」共用。
     * 每组 > 9 时：Label(组名) + 封面(前9) + 其余展开第二级。
     */
    private fun buildSimilarImageGroups(
        source: List<List<MediaBean>>,
        expandOut: MutableList<MediaBean>,
        groupsOut: MutableList<Any>,
        onEachGroup: ((List<MediaBean>) -> Unit)? = { list ->
            list.forEachIndexed { index, bean ->
                bean.isChecked = index != 0
            }
        }
    ) {
        // Each group adds a TripleChangeable header to groupsOut, showing its size and the
        // pic_symbel string, followed by its items. A group of 4 adds the header plus the whole
        // list, 2 entries. A group of 12 adds the header, one list of the first 9 and the 3
        // remaining beans one by one, 5 entries. expandOut gets all 12 beans either way.
        source.forEach { list ->
            onEachGroup?.invoke(list)
            expandOut.addAll(list)
            groupsOut.add(
                TripleChangeable(
                    "${list.size}${AppContext.get().getString(R.string.pic_symbel)}",
                    list,
                    true
                )
            )
            if (list.size > 9) {
                val rest = list.drop(9)
                val first = list.take(9)
                // The first nine are copied into a new list, so the cover entry is a separate
                // object from the group list that the header holds.
                groupsOut.add(ArrayList(first))
                groupsOut.addAll(rest)
            } else {
                groupsOut.add(list)
            }
        }
    }

    /**
     * All three scan coroutines and the removal methods call this from different threads, so it is
     * synchronized; each call builds a fresh list, and that new instance is what the StateFlow
     * emits.
     */
    @Synchronized
    fun dataSetChanged() {
        mutableListOf<Any>().apply {
            add(imageLabel)
            putGroupLabel(
                similarImages,
                this,
                similarImageLabel,
                isSimilarDataLoading
            )

            putGroupLabel(
                buildBigData(bigImageEntry),
                this,
                bigImageLabel,
                isBigImageDataLoading
            )

            add(videoLabel)

            putGroupLabel(
                buildBigData(bigVideoEntry),
                this,
                bigVideoLabel,
                isBigVideoDataLoading,
                type = TYPE_VIDEO,
            )
        }.also {
            _stateFlow.value = it
        }
    }

    // 汇总总大小并添加分组标签
    private fun putGroupLabel(
        source: List<MediaBean>, pack: MutableList<Any>,
        label: Pair<Int, String>, isLoading: Boolean, type: Int = TYPE_IMAGE,
        handle: ((MediaBean) -> Unit)? = null
    ) {
        // The total is the sum of length over source, so an empty source gives 0 and still adds a
        // label; for example, beans of 3 MB and 7 MB give 10 MB.
        var size = 0L
        // 大于0，已有数据
        if (source.isNotEmpty()) {
            source.forEach {
                handle?.invoke(it)
                size += it.length
            }
        }

        pack.add(
            GroupLabelBean(
                label.first, label.second, isLoading, size, type, source,
            )
        )
    }

    // 按三个阈值区间划分文件
    private fun getBigData(
        source: List<MediaBean>, firstLimit: Long, secondLimit: Long, thirdLimit: Long,
    ): Triple<List<MediaBean>, List<MediaBean>, List<MediaBean>> {
        val first = ArrayList<MediaBean>()
        val second = ArrayList<MediaBean>()
        val third = ArrayList<MediaBean>()


        // The checks go from the highest limit down, so each bean lands in exactly one tier, the
        // highest it passes. With the image limits, 60 MB goes to first, 20 MB to second and 7 MB
        // to third; exactly 5 MB is not greater than the third limit, so it is dropped.
        source.forEach {
            when {
                // 大于一区间
                it.length > firstLimit -> {
                    first.add(it)
                }
                // 大于第二区间
                it.length > secondLimit -> {
                    second.add(it)
                }
                // 大于第三区间
                it.length > thirdLimit -> {
                    third.add(it)
                }
                else -> {
                    // 不大于第三区间的忽略
                }
            }
        }

        return Triple(first, second, third)
    }

    /**
     * Joins the tiers, largest first, into one list for the summary.
     */
    private fun buildBigData(triple: Triple<List<MediaBean>, List<MediaBean>, List<MediaBean>>): List<MediaBean> {
        return mutableListOf<MediaBean>().apply {
            addAll(triple.first)
            addAll(triple.second)
            addAll(triple.third)
        }
    }

    fun getBigImageEntry(source: List<MediaBean>):
            Triple<List<MediaBean>, List<MediaBean>, List<MediaBean>> {
        // The limits are 50, 10 and 5 MiB, that is 52,428,800, 10,485,760 and 5,242,880 bytes.
        return getBigData(source, 50L * 1024 * 1024, 10L * 1024 * 1024, 5L * 1024 * 1024)
    }

    /**
     * Each tier that is not empty adds a size-range header and then its beans, so with only a 20
     * MB image the list is [header "10MB-50MB", bean].
     */
    fun buildBigImageData(): List<Any> {
        return mutableListOf<Any>().apply {
            bigImageEntry.let {
                if (it.first.isNotEmpty()) {
                    add(TripleChangeable(">50MB", it.first, true))
                    addAll(it.first)
                }
                if (it.second.isNotEmpty()) {
                    add(TripleChangeable("10MB-50MB", it.second, true))
                    addAll(it.second)
                }

                if (it.third.isNotEmpty()) {
                    add(TripleChangeable("5MB-10MB", it.third, true))
                    addAll(it.third)
                }
            }
        }
    }

    fun getBigVideoEntry(source: List<MediaBean>):
            Triple<List<MediaBean>, List<MediaBean>, List<MediaBean>> {
        // The video limits are 1 GiB, 500 MiB and 100 MiB; a 300 MiB video goes to the third tier,
        // and an 80 MiB one is left out.
        return getBigData(source, 1024L * 1024 * 1024, 500L * 1024 * 1024, 100L * 1024 * 1024)
    }

    fun buildBigVideoData(): List<Any> {
        return mutableListOf<Any>().apply {
            bigVideoEntry.let {
                if (it.first.isNotEmpty()) {
                    add(TripleChangeable(">1GB", it.first, true))
                    addAll(it.first)
                }
                if (it.second.isNotEmpty()) {
                    add(TripleChangeable("500MB-1GB", it.second, true))
                    addAll(it.second)
                }

                if (it.third.isNotEmpty()) {
                    add(TripleChangeable("100MB-500MB", it.third, true))
                    addAll(it.third)
                }
            }
        }
    }

    /**
     * @param list 需要删除的文件列表
     */
    fun removeFile(list: List<MediaBean>, type: Int) {
        // TYPE_IMAGE means images and TYPE_VIDEO videos, as mapped in updateFileFromDatabase.
        if (list.isEmpty()) return

        // The work runs on IO; for each bean, the file on disk is deleted first and then its
        // MediaStore row is removed by path.
        viewModelScope.launch(Dispatchers.IO) {
            list.forEach {
                // 删除文件
                File(it.originalPath).delete()
                //刷新数据库
                updateFileFromDatabase(it.originalPath, type)
            }
        }
    }

    /**
     * @param filePath 文件的路径
     * @param type 文件的类型
     * @return 是否更新成功
     */
    fun updateFileFromDatabase(filePath: String, type: Int): Boolean {
        // Picks the content table for the media type; any other type returns false straight away.
        val uri = when (type) {
            TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> return false
        }

        if (type != TYPE_IMAGE && type != TYPE_VIDEO) return false
        // The path is matched exactly against the DATA column and passed as a bound argument
        // rather than written into the selection string.
        val selection = "${MediaStore.MediaColumns.DATA}=?"

        val count = AppContext.get().contentResolver.delete(uri, selection, arrayOf(filePath))
        // This is true only if at least one MediaStore row was deleted; any type other than
        // TYPE_IMAGE or TYPE_VIDEO returns false before any query.
        return count > 0
    }

    // 拼刚刚清理好的相似图片放到UI中
    fun removeSelectSimilarImageBeforeDelete() {
        // 从原始保存的数据中，清理到之前的数据，就不会显示出来了
        val groups = similarImagesOriginalGroups as MutableList<List<MediaBean>>
        // removeSelect drops checked beans from each group in place. A group left with fewer than
        // two beans no longer has anything similar, so it is removed; for example, [A, B, C] with
        // B and C checked becomes [A] and then goes away.
        removeSelect(groups)
        // 更新数据
        groups.removeAll {
            it.size < 2
        }

        val expandOut = mutableListOf<MediaBean>()
        val groupsOut = mutableListOf<Any>()
        // Passing null keeps the survivors' current isChecked values, rather than re-checking
        // every bean after the first.
        buildSimilarImageGroups(similarImagesOriginalGroups, expandOut, groupsOut, onEachGroup = null)
        similarImages = expandOut
        _similarImageGroupsStateFlow.value = groupsOut
        dataSetChanged()
    }


    // 拼刚刚清理好的图片放到UI中
    fun removeSelectBigImageBeforeDelete() {
        // 清理数据
        val bigDatas = bigImageEntry.toList()
        // Triple.toList returns the three tier lists themselves, so removeSelect changes
        // bigImageEntry directly, and buildBigImageData then reads the reduced tiers.
        removeSelect(bigDatas)

        //重新构建数据
        _bigImageStateFlow.value = buildBigImageData()
        dataSetChanged()
    }

    fun removeSelectBigVideoBeforeDelete() {
        // 清理数据
        val bigDatas = bigVideoEntry.toList()
        // Works the same way for bigVideoEntry, whose tiers are the ArrayLists built by
        // getBigData.
        removeSelect(bigDatas)

        //重新构建数据
        _bigVideoStateFlow.value = buildBigVideoData()
        dataSetChanged()
    }

    // 筛选调已经被选中的
    private fun removeSelect(data: List<List<MediaBean>>) {
        // Each list is cast and changed in place, so every list passed in must really be mutable;
        // the tiers from getBigData are ArrayLists.
        data.forEach { mediaBeanList ->
            (mediaBeanList as MutableList<MediaBean>).removeAll {
                it.isChecked
            }
        }
    }
}

/**
 * An alias for the flat List<Any> form that the big-media flows publish.
 */
typealias BigPictureState = List<Any>
