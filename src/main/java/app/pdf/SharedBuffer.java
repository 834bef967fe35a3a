/*
 * Singleton around one static byte array, which is null until set; each setData replaces the array
 * seen by all later getData calls.
 */
package app.pdf;

public final class SharedBuffer {
    public static final SharedBuffer INSTANCE = new SharedBuffer();

    private static byte[] data;

    private SharedBuffer() {}

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] bytes) {
        data = bytes;
    }
}
