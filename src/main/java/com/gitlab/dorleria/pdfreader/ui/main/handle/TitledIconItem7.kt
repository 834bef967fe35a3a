package com.gitlab.dorleria.pdfreader.ui.main.handle

data class TitledIconItem7(
    val title: String,
    val icon: Int,
) {
    /**
     * Overrides the data class default so output reads Item(...), not TitledIconItem7(...).
     */
    override fun toString(): String = "Item(title=$title, icon=$icon)"
}
