/*
 * Describes a closeable source of content that can be opened as a stream.
 */
package app.files2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface ContentSource extends Closeable {

    String getPath();

    InputStream openStream() throws IOException;

    boolean isTemporary();

    String getDisplayName();
}
