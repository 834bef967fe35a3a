/*
 * Creates one FileListFragment per type string and uses that same string as the tab title. The
 * types array alone therefore sets the page count, the page order and the titles.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.dialog.FileListFragment

/**
 * ReaderFragment's sub-tabs: one file list per type, in the order of the tab colours.
 */
class ReaderPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Each entry is both the argument to newInstance and the tab label, so adding an entry adds a
     * tab.
     */
    private val types = arrayOf("PDF", "WORD", "EXCEL", "PPT")

    override fun getCount() = types.size

    override fun getItem(position: Int): Fragment = FileListFragment.newInstance(types[position])

    override fun getPageTitle(position: Int): CharSequence = types[position]
}
