package app.files;

import app.documents.DocumentHandle;

/**
 * Access to one document's size, name, path and MIME type.
 */
public interface FileAccess {

    long getSize(DocumentHandle handle);

    String getName();

    String getPath();

    void setPath(String path);

    boolean isSameSource(DocumentHandle handle);
    void clear();
    String getMimeType();
}
