/*
 * Queries the MediaStore files table on external storage and turns each row into a FileSpec. A
 * caller passes a FileQueryParams to queryAsync or queryByMimeTypes. queryCursor turns its
 * directory, keyword, hidden-file and MIME flags into a SQL selection. A QueryExecutor, chosen
 * once per instance by API level, then adds sort order and paging and runs the query, and
 * readCursor maps the rows. The display-name column and its select expression are fixed at class
 * load and shared by the projection, the keyword filter and the sort.
 */
package app.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public class FileQuery {

	private static final String LOG_TAG = FileQuery.class.getSimpleName();

	/**
	 * Alias read by toFileSpec, the keyword filter and sortColumn; it must match the name that
	 * displayNameSelect produces.
	 */
	private static String displayNameColumn;
	private static String displayNameSelect;

	private final Context context;
	public final QueryExecutor queryExecutor;

	static String getDisplayNameColumn() {
		return displayNameColumn;
	}
	static {

		// From Android Q the provider exposes DISPLAY_NAME directly; older versions derive the
		// name in SQL instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			displayNameColumn = MediaStore.MediaColumns.DISPLAY_NAME;
			displayNameSelect = MediaStore.MediaColumns.DISPLAY_NAME;
		} else {
			displayNameColumn = "col_display_name";
			// Strips the parent row's _data, or EXTERNAL_ROOT when no parent row matches, from the
			// file path and trims leading slashes: "/r/Docs/a.pdf" with parent "/r/Docs" becomes
			// "/a.pdf", then "a.pdf".
			displayNameSelect = String.format(Locale.US,
					"LTRIM(REPLACE(files._data, IFNULL(%s, '%s'), ''), '/') as %s",
					"(select _data from files f where f._id = files.parent)",
					FileUtils.EXTERNAL_ROOT,
					displayNameColumn);
		}
	}

	public FileQuery(Context context) {
		this.context = context;

		// The Bundle overload of ContentResolver.query, which takes limit and offset arguments,
		// exists from API 26; earlier devices append LIMIT to the sort order instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			queryExecutor = new Api26FileQuery();
		} else {
			queryExecutor = new LegacyFileQuery();
		}
	}

	private Single<List<FileSpec>> runAsync(java.util.function.Supplier<List<FileSpec>> task) {
		// The task runs when the Single is subscribed, on the subscribing thread, not when the
		// Single is created.
		return Single.create(emitter -> deliverResult(task, emitter));
	}

	private FileSpec toFileSpec(Cursor cursor) {
		String fileName = cursor.getString(cursor.getColumnIndex(displayNameColumn));
		String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
		long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
		long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
		String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
		// MediaStore DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds.
		return new FileSpec(fileName, filePath, fileSize, dateModified * 1000, mimeType);
	}

	private String[] projection() {
		return new String[] {
				displayNameSelect,
				MediaStore.Files.FileColumns.DATA,
				MediaStore.Files.FileColumns.SIZE,
				MediaStore.Files.FileColumns.DATE_MODIFIED,
				MediaStore.Files.FileColumns.MIME_TYPE
		};
	}

	private static void deliverResult(java.util.function.Supplier<List<FileSpec>> task, SingleEmitter<List<FileSpec>> emitter) {
		// Skips the query entirely if the subscriber has already disposed.
		if (emitter.isDisposed()) return;
		emitter.onSuccess(task.get());
	}

	/** 查询所有文件类型. */
	private List<FileSpec> queryFiles(FileQueryParams p) {
		return queryByMimeTypes(p);
	}

	/** 将游标加载为查询记录. */
	private List<FileSpec> readCursor(Cursor cursor) {
		List<FileSpec> dataList = new ArrayList<>();

		// A null cursor yields an empty list rather than an error.
		if (cursor == null) {
			Log.e(LOG_TAG, "loadData: null cursor");
			return dataList;
		}

		while (cursor.moveToNext()) dataList.add(toFileSpec(cursor));
		cursor.close();
		return dataList;
	}

	/** 按路径模糊查找. */
	private Cursor queryCursor(final FileQueryParams p, Uri uri, String[] proj, String sel, String[] selArgs) {
		// The fallback " 1" is always true, so the " AND ..." clauses added below still form valid
		// SQL.
		if (sel == null || sel.trim().isEmpty())
			sel = " 1";

		// Copied into a mutable list because directory and keyword arguments are appended after
		// the caller's arguments.
		List<String> argList = selArgs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(selArgs));

		if (p.getDirectory() != null)
		{
			// The trailing slash keeps "/r/Doc" from matching files in "/r/Docs".
			String path = p.getDirectory().endsWith("/") ? p.getDirectory() : p.getDirectory() + "/";
			argList.add(path + "%"); // 该路径的 阶层/结构

			// 目录条件替换原有的选择条件
			if (p.isRecursive())
				sel = "_data LIKE ?";
			else {
				// For "/r/Docs/" the arguments are "/r/Docs/%" and "/r/Docs/%/%", so
				// "/r/Docs/a.pdf" is kept and "/r/Docs/sub/b.pdf" is dropped.
				sel = "_data LIKE ?" + " AND _data NOT LIKE ?";
				argList.add(path + "%/%"); // 排除该路径的 子文件
			}
		};

		// Matches the keyword anywhere in the display name.
		if (!TextUtils.isEmpty(p.getKeyword()))
		{
			sel = sel + " AND " + displayNameColumn + " LIKE ?";
			argList.add("%" + p.getKeyword() + "%");
		};

		// The pattern also drops files inside hidden folders, such as "/r/.cache/x.pdf".
		if (!p.isShowHidden())
			sel += " AND _data NOT LIKE '%/.%'"; // 排除隐藏文件

		// When both flags are equal, no MIME condition is added, so rows with and without a MIME
		// type both pass.
		if (p.isRequireMime() && !p.isRequireNoMime())
			sel += " AND mime_type IS NOT NULL";
		else if (!p.isRequireMime() && p.isRequireNoMime())
			sel += " AND mime_type IS NULL";

		return queryExecutor.query(context, p, uri, proj, sel, argList.toArray(new String[0]));
	}

	private List<FileSpec> queryList(FileQueryParams p, Uri uri, String[] proj, String sel, String[] selArgs) {
		return readCursor(queryCursor(p, uri,proj,sel,selArgs));
	}

	/** 查询"外部"存储的所有文件. */
	public List<FileSpec> queryByMimeTypes(final FileQueryParams p) {

		Uri uri = MediaStore.Files.getContentUri("external");

		String[] proj = projection();

		String[] mimeTypes = FileTypes.getMimeTypes(p.getFileType());

		// Adds one placeholder per MIME type, so three types give "mime_type IN (?,?,?)", and the
		// types themselves are bound as the arguments.
		String sel = MediaStore.Files.FileColumns.MIME_TYPE + " IN ("
				+ TextUtils.join(",", Collections.nCopies(mimeTypes.length, "?")) + ")";

		return queryList(p, uri, proj, sel, mimeTypes);
	}

	/**
	 * 分页查询所有文件.
	 * @param p 查询对象
	 * @return async result with the list of file specifications
	 */
	public Single<List<FileSpec>> queryAsync(final FileQueryParams p) {
		return runAsync(() -> queryFiles(p));
	}

	private static class LegacyFileQuery implements QueryExecutor {
		@Override
		public Cursor query(Context context, FileQueryParams p, Uri uri,
							 String[] proj, String sel, String[] selArgs) {
			// This query form has no paging parameter, so LIMIT and OFFSET follow the ORDER BY
			// text; page 3 of size 20 gives "LIMIT 20 OFFSET 40".
			String limit = String.format(Locale.US, "LIMIT %d OFFSET %d",
					p.getLimit(), p.getOffset());
			return context.getContentResolver()
					.query(uri,proj,sel,selArgs,
							QueryExecutor.buildOrderBy(p) + " " + limit);
		}
	}

	private static class Api26FileQuery implements QueryExecutor {
		@Override
		public Cursor query(Context context, FileQueryParams p, Uri uri,
							 String[] proj, String sel, String[] selArgs) {
			Bundle bundle = new Bundle();
			bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, sel);
			bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selArgs);
			bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
					QueryExecutor.buildOrderBy(p));
			bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, p.getLimit());
			bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, p.getOffset());
			// The null argument is the cancellation signal; selection, sort and paging all travel
			// in the Bundle.
			return context.getContentResolver().query(uri, proj, bundle, null);
		}
	}

	/**
	 * Runs a prepared selection against a content URI; the two implementations differ only in how
	 * sort and paging reach the provider.
	 */
	public interface QueryExecutor {
		Cursor query(Context context, FileQueryParams p, Uri uri,
					  String[] proj, String sel, String[] selArgs);

		static String sortOrderKeyword(FileQueryParams.SortOrder order) {
			return order == FileQueryParams.SortOrder.ASC ? "ASC" : "DESC";
		}

		static String sortColumn(FileQueryParams.SortField f) {
			switch (f) {
				case FILE_PATH:
					return MediaStore.Files.FileColumns.DATA;
				case DATE_MODIFY:
					return MediaStore.Files.FileColumns.DATE_MODIFIED;
				case FILE_SIZE:
					return MediaStore.Files.FileColumns.SIZE;
				case MIME_TYPE:
					return MediaStore.Files.FileColumns.MIME_TYPE;
				case FILE_NAME:
				default:
					// FILE_NAME and any unlisted field sort by the same name the projection gives
					// the display name.
					return FileQuery.getDisplayNameColumn();
			}
		}

		static String buildOrderBy(FileQueryParams p)
		{
			String sortColumn = sortColumn(p.getSortField());
			String sortOrder = sortOrderKeyword(p.getSortOrder());
			// COLLATE NOCASE makes "b.pdf" and "B.pdf" compare equal, and the path key added below
			// breaks such ties in the same direction.
			String orderBy = sortColumn + " COLLATE NOCASE " + sortOrder;
			String validPath = MediaStore.Files.FileColumns.DATA + " COLLATE NOCASE " + sortOrder;

			String noMime = "";
			// Rows without a MIME type score 0 and so come first, whatever direction is chosen.
			if (p.isRequireNoMime())
				noMime = "CASE WHEN " + MediaStore.Files.FileColumns.MIME_TYPE
						+ " IS NULL THEN 0 ELSE 1 END, ";

			// FILE_SIZE with DESC and requireNoMime false gives "_size COLLATE NOCASE DESC, _data
			// COLLATE NOCASE DESC".
			return  noMime + orderBy + ", " + validPath;
		}
	}

}
