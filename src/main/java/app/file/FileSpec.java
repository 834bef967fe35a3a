/*
 * Immutable record of one MediaStore file row. Equality and hashing use only path, size and
 * modification time. Two rows for the same unchanged file are therefore equal even if their names
 * or MIME types differ.
 */
package app.file;

import java.io.Serializable;
import java.util.Objects;

public class FileSpec implements Serializable {

	public final String name;
	public final String path;
	public final long size;
	public final long dateModified;
	public final String mimeType;
	public final int depth;

	public final boolean mimeMissing;

	public FileSpec(String name, String path, long size, long dateModified, String mimeType) {
		// Set before depth because computeDepth takes it as an argument.
		this.mimeMissing = mimeType==null;
		this.depth = PathUtils.computeDepth(path, mimeMissing);

		this.name = name;
		this.path = path;
		this.size = size;
		this.dateModified = dateModified;
		this.mimeType = mimeType;
	}

	public String getExtension()
	{
		// Also returns null when the MIME type is missing; a name of "Report.PDF" gives "pdf".
		String ext = mimeMissing ? null : FileUtils.getFileExtension(name);
		return ext==null || ext.isEmpty()? null : ext; // return null if no extension
	}

	/// 辅助方法

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof FileSpec)) return false;

		FileSpec other = (FileSpec) o;
		return size == other.size
				&& dateModified == other.dateModified
				&& Objects.equals(path, other.path);
	}

	@Override
	public int hashCode() {
		// Combines the same three fields as equals, so equal objects hash equal.
		int result = Objects.hashCode(path);
		result = 31 * result + Long.hashCode(size);
		result = 31 * result + Long.hashCode(dateModified);
		return result;
	}

	@Override
	public String toString() {
		return "FileSpec{path='" + path + ", size=" + size + ", date=" + dateModified + "}";
	}

}
