// Stand-in for com.artifex.mupdfdemo.SavePdf of the MuPDF Android viewer fork the editor was written for
// (not served for this host): puts the saved working copy of a PDF back in place of the original.
package com.artifex.mupdfdemo;

import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class SavePdf {
    public static void saveRevivalPage(String src, String dst) {
        try {
            Files.copy(Paths.get(src), Paths.get(dst), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("SavePdf", "cannot write " + dst, e);
        }
    }
}
