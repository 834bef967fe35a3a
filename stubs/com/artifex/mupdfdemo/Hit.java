// Stand-in for the MuPDF Android viewer's com.artifex.mupdfdemo.Hit (MuPDF's demo viewer library, not
// served for this host): what a tap on a page met. The stand-in reader finds no widgets or annotations.
package com.artifex.mupdfdemo;

public enum Hit {
    Nothing
}
