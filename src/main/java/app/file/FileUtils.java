/*
 * Static string helpers for file names and paths, plus the external-storage root that FileQuery
 * uses to derive display names on older devices.
 */
package app.file;

import android.os.Environment;

public abstract class FileUtils {

    /**
     * 外部存储目录.
     */
    public static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	/**
	 * 获取 文件 扩展名.
	 *
	 * @param fileName 文件路径
	 * @return 扩展名
	 */
	public static String getFileExtension(String fileName) {
		// Takes the text after the last dot, so "a.tar.GZ " gives "gz"; a null name or one with no
		// dot gives "".
		return null != fileName && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase().trim() : "";
	}

	/**
	 * 根据路径获取文件名
	 *
	 * @param path 文件路径
	 * @return 文件名
	 */
	public static String getFileName(String path) {
		String withoutSlash = stripTrailingSlash(path);
		int slash = withoutSlash.lastIndexOf("/");
		// "/a/b/" loses one trailing slash and yields "b"; a path without slashes is returned
		// whole, and null gives "".
		return slash == -1 ? withoutSlash : withoutSlash.substring(slash + 1);
	}

	private static String stripTrailingSlash(String path) {
		return path == null
				? ""
				: (path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
	}
	
}
