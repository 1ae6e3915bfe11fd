package com.rallevex.mobile_cleaner.albumclean

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import kotlin.math.abs
import kotlin.math.min

/**
 * Finds pictures that look alike from their pixels. Each picture is shrunk to 9x8 and gets a
 * 64-bit difference hash (is each grey pixel brighter than its right neighbour) plus its average
 * colour. Two pictures look alike when their hashes differ in at most MAX_HASH_DISTANCE bits and
 * their average colours differ by at most MAX_COLOR_DISTANCE in each channel; the colour rule
 * keeps flat pictures of different colours, whose hashes are all equal, apart.
 */
object SimilarImage {

    private const val HASH_WIDTH = 9
    private const val HASH_HEIGHT = 8
    private const val MAX_HASH_DISTANCE = 5
    private const val MAX_COLOR_DISTANCE = 32

    /** Pictures are decoded with a power-of-two sample size that keeps the shorter side at least this. */
    private const val MIN_DECODE_SIDE = 64

    private class Fingerprint(val hash: Long, val red: Int, val green: Int, val blue: Int)

    /**
     * Groups of two or more alike pictures, each group in the order of the list. Every picture is
     * compared with the first one of a group and joins the first group it matches. Pictures that
     * cannot be decoded are left out.
     */
    fun find(context: Context, list: ArrayList<MediaBean>): MutableList<MutableList<MediaBean>> {
        val beans = ArrayList<MediaBean>()
        val prints = ArrayList<Fingerprint>()
        list.forEach { bean ->
            fingerprint(bean.originalPath)?.let {
                beans.add(bean)
                prints.add(it)
            }
        }

        val groups = ArrayList<MutableList<MediaBean>>()
        val grouped = BooleanArray(beans.size)
        for (i in beans.indices) {
            if (grouped[i]) continue
            val group = ArrayList<MediaBean>()
            group.add(beans[i])
            for (j in i + 1 until beans.size) {
                if (!grouped[j] && isAlike(prints[i], prints[j])) {
                    grouped[j] = true
                    group.add(beans[j])
                }
            }
            if (group.size > 1) groups.add(group)
        }
        return groups
    }

    private fun isAlike(a: Fingerprint, b: Fingerprint): Boolean =
        java.lang.Long.bitCount(a.hash xor b.hash) <= MAX_HASH_DISTANCE &&
            abs(a.red - b.red) <= MAX_COLOR_DISTANCE &&
            abs(a.green - b.green) <= MAX_COLOR_DISTANCE &&
            abs(a.blue - b.blue) <= MAX_COLOR_DISTANCE

    private fun fingerprint(path: String): Fingerprint? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        var sampleSize = 1
        while (min(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MIN_DECODE_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(
            path, BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: return null
        val small = Bitmap.createScaledBitmap(bitmap, HASH_WIDTH, HASH_HEIGHT, true)
        val pixels = IntArray(HASH_WIDTH * HASH_HEIGHT)
        small.getPixels(pixels, 0, HASH_WIDTH, 0, 0, HASH_WIDTH, HASH_HEIGHT)
        if (small !== bitmap) small.recycle()
        bitmap.recycle()

        var hash = 0L
        var bit = 0
        for (y in 0 until HASH_HEIGHT) {
            for (x in 0 until HASH_WIDTH - 1) {
                val left = pixels[y * HASH_WIDTH + x]
                val right = pixels[y * HASH_WIDTH + x + 1]
                if (grey(left) > grey(right)) hash = hash or (1L shl bit)
                bit++
            }
        }
        return Fingerprint(
            hash,
            pixels.sumOf { Color.red(it) } / pixels.size,
            pixels.sumOf { Color.green(it) } / pixels.size,
            pixels.sumOf { Color.blue(it) } / pixels.size
        )
    }

    private fun grey(color: Int): Int =
        (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
}
