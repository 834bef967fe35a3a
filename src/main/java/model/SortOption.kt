package model

/**
 * One choice of SortDialog: its two labels, the key the lists sort by, and whether it is picked.
 */
data class SortOption(
    val title: String,
    val subtitle: String,
    val key: String,
    var selected: Boolean
)
