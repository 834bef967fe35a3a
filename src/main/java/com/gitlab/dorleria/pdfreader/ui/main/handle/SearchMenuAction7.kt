package com.gitlab.dorleria.pdfreader.ui.main.handle

import android.view.Menu
import com.gitlab.dorleria.pdfreader.R

/**
 * Fires the search menu item as if selected; flags 0 requests no extra behaviour.
 */
private class SearchMenuAction7(private val menu: Menu) : () -> Unit {
    override fun invoke() {
        menu.performIdentifierAction(R.id.action_search, 0)
    }
}
