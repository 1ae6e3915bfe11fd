/*
 * Runs the album-clean feature under Robolectric against an in-memory media store. FakeMediaStore
 * is registered under the authority "media" before each test and answers the app's image and video
 * queries, inserts and deletes. picture() writes real PNGs under DCIM and row() indexes them in
 * the store. The first test goes from the home screen through the album summary, the
 * similar-picture screen and the big-video screen, checking sizes, default checks, the view
 * intent, and that deletions reach both disk and store. The other two tests call SimilarImage.find
 * and the view model's size-band methods directly, with no screen.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.TestHost
import com.rallevex.mobile_cleaner.common.TipDialog
import com.rallevex.mobile_cleaner.entity.GroupLabelBean
import com.rallevex.mobile_cleaner.entity.TripleChangeable
import com.rallevex.mobile_cleaner.utils.formatSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.RandomAccessFile

/** Stands in for the system's media store (authority "media"): one table each for images and videos. */
class FakeMediaStore : ContentProvider() {
    /**
     * In-memory database made in onCreate, so each registration of a new provider instance starts
     * with empty tables.
     */
    private lateinit var db: SQLiteDatabase
    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        // Both tables get the same MediaStore column names that row() fills and paths() reads
        // back.
        for (t in listOf("images", "video")) db.execSQL(
            "CREATE TABLE $t (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, _display_name TEXT, date_modified INTEGER)"
        )
        return true
    }
    /**
     * The external image and video URIs have the paths external/images/media and
     * external/video/media, so the second segment gives "images" or "video" as the table name.
     */
    private fun table(uri: Uri) = uri.pathSegments[1]
    /**
     * Projection, selection, arguments and sort order go straight to SQLite with no grouping, so
     * the app's MediaStore queries run as plain SQL over these tables.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        db.query(table(uri), p, s, a, null, null, o)
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = db.delete(table(uri), s, a)
    /**
     * Returns the table URI with the new row id appended; a failed SQLite insert appends -1.
     */
    override fun insert(uri: Uri, v: ContentValues?) = ContentUris.withAppendedId(uri, db.insert(table(uri), null, v))
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp") // every row of a screen in view
class AlbumCleanTest {
    private val app = RuntimeEnvironment.getApplication()
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    private val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    @Before
    fun mediaStore() {
        // Registered before every test, so content resolver calls on MediaStore URIs, from both
        // the test and the app, reach the fake.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    /** A 64x64 PNG under DCIM, grown sparsely to [length] bytes when given. */
    private fun picture(name: String, length: Long = 0, pixel: (x: Int, y: Int) -> Int): File {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        // Each pixel comes from [pixel], which lets the tests control how alike two pictures look.
        for (x in 0 until 64) for (y in 0 until 64) bitmap.setPixel(x, y, pixel(x, y))
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply { parentFile!!.mkdirs() }
        // PNG is lossless and ignores the quality argument, so the decoded pixels equal the ones
        // set.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // setLength only extends the file, so the encoded PNG stays at its start; for example, 6L
        // shl 20 gives a 6 MiB file.
        if (length > 0) RandomAccessFile(file, "rw").use { it.setLength(length) }
        return file
    }

    private fun grey(v: Int) = Color.rgb(v, v, v)

    /** Puts [file] into the media store's table [uri]. */
    private fun row(uri: Uri, file: File) = app.contentResolver.insert(uri, ContentValues().apply {
        // _size is read after any growth, so the store reports the grown length.
        put("_data", file.path); put("_size", file.length()); put("_display_name", file.name)
        // lastModified() is in milliseconds and date_modified is stored in seconds, hence the
        // division by 1000.
        put("date_modified", file.lastModified() / 1000)
    })

    /**
     * Collected as a set, so row order and duplicate paths do not affect the comparisons.
     */
    private fun paths(uri: Uri) = app.contentResolver.query(uri, arrayOf("_data"), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }

    /** The row of the shown list whose texts start with [name], once it is there. */
    private fun Activity.row(name: String): View {
        // Only laid-out rows are children; a row is matched by its first shown text.
        fun rows() = findViewById<RecyclerView>(R.id.recyclerView).children
        // The lists fill from background loading, so this waits up to the default 20 seconds and
        // fails the test rather than returning nothing.
        assertTrue(TestHost.waitFor { rows().any { TestHost.texts(it).firstOrNull() == name } })
        return rows().first { TestHost.texts(it).firstOrNull() == name }
    }

    private fun confirmDelete(screen: Fragment) {
        screen.requireView().findViewById<View>(R.id.btn_delete).performClick()
        // The TipDialog is looked up under the tag "TipDialog" in the screen fragment's child
        // manager, and tv_finish is only clicked once that dialog is showing.
        assertTrue(TestHost.waitFor { (screen.childFragmentManager.findFragmentByTag("TipDialog") as? TipDialog)?.dialog?.isShowing == true })
        (screen.childFragmentManager.findFragmentByTag("TipDialog") as TipDialog).requireDialog()
            .findViewById<View>(R.id.tv_finish).performClick()
    }

    @Test
    fun showsSimilarAndBigMediaAndDeletesOnlyTheCheckedOnes() {
        // a and b are horizontal grey ramps three levels apart (0..252 against 3..255), so they
        // are expected to pair as similar.
        val a = picture("a.png") { x, _ -> grey(x * 4) }
        val b = picture("b.png") { x, _ -> grey(x * 4 + 3) }
        // other runs the same ramp backwards, 255 down to 3, and is expected to stay out of the
        // pair.
        val other = picture("c.png") { x, _ -> grey(255 - x * 4) }
        // 6L shl 20 is 6 MiB, inside the (5 MB, 10 MB] picture band; the 150 MiB video below falls
        // in (100 MB, 500 MB].
        val big = picture("big.png", 6L shl 20) { _, _ -> Color.BLUE }
        val video = File(Environment.getExternalStorageDirectory(), "DCIM/v.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(150L shl 20) } }
        listOf(a, b, other, big).forEach { row(images, it) }
        // Only what is in the store is expected to show; the files on disk alone are not listed.
        row(videos, video)

        val activity = TestHost.openFromHome(R.id.gridItem3) as AlbumCleanActivity
        fun list() = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The last added fragment is treated as the screen currently shown.
        fun screen() = activity.supportFragmentManager.fragments.last()

        // The album screen: the pair, the big picture and the big video with their sizes.
        val pairSize = a.length() + b.length()
        // The similar row is expected to show the pair's summed size; the test waits because
        // similarity is worked out after the screen opens.
        assertTrue(TestHost.waitFor { TestHost.texts(activity.row(app.getString(R.string.similar_pic))).contains(formatSize(pairSize)) })
        // The second text of each summary row is its size.
        assertEquals(formatSize(big.length()), TestHost.texts(activity.row(app.getString(R.string.big_image)))[1])
        assertEquals(formatSize(video.length()), TestHost.texts(activity.row(app.getString(R.string.big_video)))[1])
        val rows = (list().adapter as MultiTypeAdapter).items.filterIsInstance<GroupLabelBean<*>>()
        // Group sizes in list order: the similar pair holds two items, and the big picture and the
        // big video hold one each.
        assertEquals(listOf(2, 1, 1), rows.map { it.data.size })

        // Similar pictures: one group, its first picture kept, the other checked.
        activity.row(app.getString(R.string.similar_pic)).performClick()
        // Waits for the group header, whose first text is the count 2 followed by the pic_symbel
        // string.
        activity.row("2" + app.getString(R.string.pic_symbel))
        val items = (list().adapter as MultiTypeAdapter).items
        // There is exactly one group, and its second component holds its pictures: the first is
        // unchecked and kept, the second is checked for removal.
        val group = items.filterIsInstance<TripleChangeable<*, *, *>>().single().second as List<MediaBean>
        assertEquals(listOf(false, true), group.map { it.isChecked })
        // The grid row is the child that has an iv_img1; its first two children are the picture
        // cells, and their checkboxes must match the beans.
        val nine = list().children.first { it.findViewById<View>(R.id.iv_img1) != null } as ViewGroup
        assertEquals(listOf(false, true), nine.children.take(2).map { it.findViewById<CheckBox>(R.id.cb).isChecked }.toList())
        // kept and removed follow the group's order rather than a and b, because the app decides
        // which of the pair comes first.
        val (kept, removed) = group.map { File(it.originalPath) }
        // The delete button names only the size of the checked picture.
        assertEquals(app.getString(R.string.delete_select_info, formatSize(removed.length())),
            activity.findViewById<TextView>(R.id.btn_delete).text.toString())

        // A tap on a picture hands it to another app through the FileProvider.
        nine.getChildAt(0).findViewById<View>(R.id.ic).performClick()
        // Robolectric records the started intent instead of launching it; nextStartedActivity
        // takes that intent off the queue for the checks.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("${app.packageName}.fileprovider", view.data!!.authority)

        confirmDelete(screen())
        // Both the file and its store row must go: four image rows minus one leaves three.
        assertTrue(TestHost.waitFor { !removed.exists() && paths(images).size == 3 })
        assertEquals(setOf(kept.path, other.path, big.path), paths(images))
        // The emptied similar screen must show this literal text, which is matched exactly.
        assertTrue(TestHost.waitFor { TestHost.texts(activity.window.decorView).contains("暂无数据") })

        // Back on the album screen the pair is gone; then the big video is deleted.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on the summary, the similar row reads not_found because no pair is left.
        assertTrue(TestHost.waitFor { TestHost.texts(activity.row(app.getString(R.string.similar_pic))).contains(app.getString(R.string.not_found)) })
        activity.row(app.getString(R.string.big_video)).performClick()
        // The click has to leave the 150 MiB video checked for the deletion below, so this band
        // row starts unchecked.
        activity.row("100MB-500MB").findViewById<View>(R.id.cb).performClick()
        confirmDelete(screen())
        // The only video must leave the disk and the video table both.
        assertTrue(TestHost.waitFor { !video.exists() && paths(videos).isEmpty() })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(TestHost.waitFor { TestHost.texts(activity.row(app.getString(R.string.big_video))).contains(app.getString(R.string.not_found)) })
        // Only the checked items were deleted: the kept picture, the reversed ramp and the big
        // picture remain.
        assertTrue(listOf(kept, other, big).all { it.exists() })
    }

    @Test
    fun picturesAreAlikeOnlyWhenTheirPatternAndColourAgree() {
        // The beans carry only a path, so find has to read and decode each file itself.
        fun bean(file: File) = MediaBean().apply { originalPath = file.path }
        // gradient spans 0..220 (63*3 + 63/2), and brighter adds 5 to give 5..225, the same
        // pattern slightly lighter.
        val gradient = bean(picture("g1.png") { x, y -> grey(x * 3 + y / 2) })
        val brighter = bean(picture("g2.png") { x, y -> grey(x * 3 + y / 2 + 5) })
        // reversed is 255 minus gradient, 35..255: similar levels arranged in the opposite
        // pattern.
        val reversed = bean(picture("r.png") { x, y -> grey(255 - x * 3 - y / 2) })
        // red ramps along x like gradient, but only in the red channel, so the pattern agrees
        // while the colour does not.
        val red = bean(picture("red.png") { x, _ -> Color.rgb(100 + x, 0, 0) })
        // A file that is not an image must be left out without making the search fail.
        val broken = bean(File(Environment.getExternalStorageDirectory(), "DCIM/broken.png").apply { writeText("no picture") })

        val groups = SimilarImage.find(app, arrayListOf(gradient, reversed, red, broken, brighter))
        // Exactly one group is expected, listing gradient before brighter as in the input order.
        assertEquals(listOf(listOf(gradient, brighter)), groups)
    }

    @Test
    fun bigPicturesAndVideosFallIntoTheirSizeBands() {
        // mb is 1 MiB (1,048,576 bytes).
        val mb = 1L shl 20
        val model = AlbumCleanViewModel()
        fun beans(vararg lengths: Long) = lengths.map { l -> MediaBean().apply { length = l } }

        val pictures = beans(5 * mb, 5 * mb + 1, 10 * mb, 10 * mb + 1, 50 * mb, 50 * mb + 1)
        model.bigImageEntry = model.getBigImageEntry(pictures)
        // Each band excludes its lower bound and includes its upper one: 5 MB is left out, 5 MB+1
        // and 10 MB fall in the lowest band, 10 MB+1 and 50 MB in the middle one, and only 50 MB+1
        // above. The Triple lists the largest band first.
        assertEquals(Triple(pictures.subList(5, 6), pictures.subList(3, 5), pictures.subList(1, 3)), model.bigImageEntry)
        // Each band becomes a TripleChangeable whose first component is its title, in the same
        // largest-first order.
        assertEquals(listOf(">50MB", "10MB-50MB", "5MB-10MB"),
            model.buildBigImageData().filterIsInstance<TripleChangeable<*, *, *>>().map { it.first })

        val videos = beans(100 * mb, 100 * mb + 1, 500 * mb, 500 * mb + 1, 1024 * mb, 1024 * mb + 1)
        model.bigVideoEntry = model.getBigVideoEntry(videos)
        // The same rule applies to videos, with bounds of 100, 500 and 1024 MB; the top band is
        // titled in GB.
        assertEquals(Triple(videos.subList(5, 6), videos.subList(3, 5), videos.subList(1, 3)), model.bigVideoEntry)
        assertEquals(listOf(">1GB", "500MB-1GB", "100MB-500MB"),
            model.buildBigVideoData().filterIsInstance<TripleChangeable<*, *, *>>().map { it.first })
    }
}
