package com.gitlab.dorleria.pdfreader.ui.main.handle

/**
 * Overrides the data class default so output reads Item(...), not TitledIconItem6(...).
 */
data class TitledIconItem6(val title: String, val icon: Int) {
    override fun toString(): String = "Item(title=$title, icon=$icon)"
}
