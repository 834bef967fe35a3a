/*
 * Declares operations on a file source: size and same-source checks against a document handle,
 * plus the name, a settable path, the MIME type and a clear operation.
 */
package app.files;

import app.source.DocumentHandle;

public interface FileAccess {

    long getSize(DocumentHandle handle);

    String getName();

    String getPath();

    void setPath(String path);

    boolean isSameSource(DocumentHandle handle);
    void clear();
    String getMimeType();
}
