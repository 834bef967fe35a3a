/*
 * Lists two file extensions, each stored with its leading dot.
 */
package app.files2;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    /**
     * For JSON this gives ".temp.json".
     */
    public String getTempExtension() {
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
