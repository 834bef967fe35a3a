// Stand-in for the MuPDF Android viewer's com.artifex.mupdfdemo.SearchTaskResult (MuPDF's demo viewer
// library, not served for this host): the last search result kept for the open document.
package com.artifex.mupdfdemo;

/**
 * Holds no result fields and has no get(), unlike the library's class.
 */
public class SearchTaskResult {
    private static SearchTaskResult singleton;

    public static void set(SearchTaskResult r) {
        singleton = r;
    }
}
