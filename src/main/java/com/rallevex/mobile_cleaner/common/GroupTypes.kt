package com.rallevex.mobile_cleaner.common

/**
 * Integer codes for image, video, doc and zip groups, with -1 for unmatched items.
 */
const val TYPE_IMAGE = 0
const val TYPE_VIDEO = 1
const val TYPE_DOC = 2
const val TYPE_ZIP = 3
const val TYPE_UNKNOWN = -1
