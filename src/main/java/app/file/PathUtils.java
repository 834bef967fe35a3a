/*
 * Derives a folder depth from a slash-separated path by counting its non-empty segments.
 */
package app.file;

/** Path helpers for {@link FileSpec}. */
public class PathUtils {

	/**
	 * How deep the folder holding the entry lies below the root: "/a/b/c.pdf" gives 2. An entry with no
	 * MIME type is taken as a folder, so its own name counts: "/a/b" gives 2.
	 */
	public static int computeDepth(String path, boolean mimeMissing) {
		if (path == null) return 0;
		int segments = 0;
		for (String part : path.split("/")) {
			// Empty parts from leading or doubled slashes are skipped, so "//a//b/" counts 2;
			// Math.max keeps a bare file name like "c.pdf" at 0.
			if (!part.isEmpty()) segments++;
		}
		return mimeMissing ? segments : Math.max(segments - 1, 0);
	}
}
