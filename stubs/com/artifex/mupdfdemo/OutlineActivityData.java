// Stand-in for the MuPDF Android viewer's com.artifex.mupdfdemo.OutlineActivityData (MuPDF's demo viewer
// library, not served for this host): the outline state kept for the open document.
package com.artifex.mupdfdemo;

/**
 * Holds no outline state and has no get(), unlike the library's class.
 */
public class OutlineActivityData {
    private static OutlineActivityData singleton;

    public static void set(OutlineActivityData d) {
        singleton = d;
    }
}
