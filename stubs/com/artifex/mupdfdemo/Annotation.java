// Stand-in for the MuPDF Android viewer's com.artifex.mupdfdemo.Annotation (MuPDF's demo viewer library,
// built on the native MuPDF library, not served for this host): the kinds of text markup the editor adds.
package com.artifex.mupdfdemo;

/**
 * Not a RectF here; the viewer library's Annotation extends RectF, and its Type lists every PDF
 * annotation kind.
 */
public class Annotation {
    public enum Type {
        HIGHLIGHT, UNDERLINE, STRIKEOUT
    }
}
