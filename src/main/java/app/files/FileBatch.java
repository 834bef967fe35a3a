/*
 * Pairs an array of files with a count supplied by the caller. The count is stored as given and is
 * not checked against the array's length.
 */
package app.files;

import java.io.File;

public class FileBatch {
    private File[] files;
    private int count;

    public FileBatch(File[] files, int count) {
        this.files = files;
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public File[] getFiles() {
        return this.files;
    }
}
