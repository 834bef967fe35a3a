package model

import java.util.Date

/**
 * One document in the lists, the bookmarks and the recent files (stored as JSON by Gson).
 * AppUtils.loadFiles builds it from a query row: name, modified date, size text as info, size in
 * bytes, lower-case extension and path.
 */
data class FileItem(
    var name: String? = null,
    var date: Date? = null,
    var lastOpened: Long = 0L,
    var info: String? = null,
    var size: Long = 0L,
    var extension: String? = null,
    var path: String? = null,
    var selected: Boolean = false
)
