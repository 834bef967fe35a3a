/*
 * Builds the three pages of the home pager: ReaderFragment at position 0, RecentListFragment at
 * position 1, and BookmarkListFragment for any other position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.dialog.BookmarkListFragment
import app.dialog.RecentListFragment
import app.dialog.ReaderFragment

/**
 * Home's pages: the documents by type, the recent documents and the bookmarks. HomeFragment gives
 * the tabs their icons and labels.
 */
class HomePagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 3

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ReaderFragment()
        1 -> RecentListFragment()
        else -> BookmarkListFragment()
    }
}
