/*
 * Keeps a process-wide list of device files and two saved lists, bookmarks and recents, along with
 * small helpers for dates, sizes, sharing and storage permission. loadFiles runs a blocking
 * FileQuery and refills the shared loadedFiles list, which getLoadedFileList returns as the same
 * object. Bookmarks and recents are saved as Gson JSON of ArrayList<FileItem> under the AppPrefs
 * keys BOOKMARK_FILE and RECENT_FILE. Every add or remove reads the whole list, edits it and
 * writes it back. All entry points live on the Companion instance exposed as companion.
 */
package com.briteto.pdfreader.util;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.file.FileQueryParams;
import app.file.FileSpec;

import app.file.FileQuery;

import model.FileItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.briteto.pdfreader.WeatherApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class AppUtils {

	/**
	 * Only loadFiles fills this list, and it clears it first. Callers get this same object, so a
	 * change made by one caller is seen by all.
	 */
	private static final ArrayList<FileItem> loadedFiles;
	private static FileQuery fileQuery;

	private static ArrayList bookmarkedDocuments;

	private static final Set supportedExtensions;
	private static ArrayList recentDocuments;
	private static ArrayList tempFiles;

	public static final Companion companion = new Companion(null);

	static {
		// Runs once, on first use of the class, and needs WeatherApplication.getInstance() to be
		// ready because the FileQuery is built from it.
		loadedFiles = new ArrayList<>();
		
		tempFiles = new ArrayList();
		recentDocuments = new ArrayList();
		bookmarkedDocuments = new ArrayList();


		FileQuery searcher = new FileQuery(WeatherApplication.getInstance());
		Intrinsics.checkNotNullExpressionValue(searcher, "newInstance(...)");
		fileQuery = searcher;


		supportedExtensions = SetsKt.setOf(new String[]{"pdf", "txt", "doc", "docx", "xlsx",
				"xls", "ppt", "pptx"});
	}




	public static final FileQuery getFileQuery() {
		return fileQuery;
	}



	public static final ArrayList<FileItem> getLoadedFiles() {
		return loadedFiles;
	}

	public final static class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}

		/**
		 * Keeps at most one entry per path. A matching entry is removed and added again at the
		 * end, so the list runs oldest to newest, and getBookmarks reverses it to show the newest
		 * first. An empty store starts a new one-item list. The loop returns right after its
		 * removal, so the stale size is never used to index. Parse or storage errors are printed,
		 * and the stored list stays as it was.
		 */
		public final void addBookmark(FileItem fileItem) {
			Intrinsics.checkNotNullParameter(fileItem, "string");
			try {
				String string = AppPrefs.getInstance(WeatherApplication.getInstance()).getString("BOOKMARK_FILE", "");
				Intrinsics.checkNotNull(string);
				if (string.length() == 0) {
					ArrayList arrayList = new ArrayList();
					arrayList.add(fileItem);
					AppPrefs.getInstance(WeatherApplication.getInstance()).putString2("BOOKMARK_FILE", new Gson().toJson(arrayList));
					return;
				}
				Object fromJson = new Gson().fromJson(string, new TypeToken<ArrayList<FileItem>>() {
				}.getType());
				Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
				ArrayList arrayList2 = (ArrayList) fromJson;
				int size = arrayList2.size();
				for (int i = 0; i < size; i++) {
					if (Intrinsics.areEqual(fileItem.getPath(), ((FileItem) arrayList2.get(i)).getPath())) {
						arrayList2.remove(i);
						arrayList2.add(fileItem);
						AppPrefs.getInstance(WeatherApplication.getInstance()).putString2("BOOKMARK_FILE", new Gson().toJson(arrayList2));
						return;
					}
				}
				arrayList2.add(fileItem);
				AppPrefs.getInstance(WeatherApplication.getInstance()).putString2("BOOKMARK_FILE", new Gson().toJson(arrayList2));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Follows the same read, dedupe by path, append and rewrite cycle as addBookmark, but on
		 * RECENT_FILE. Reopening a file moves it to the end, so getRecentFiles lists it first.
		 */
		public final void addRecent(FileItem fileItem) {
			Intrinsics.checkNotNullParameter(fileItem, "string");
			try {
				String string = AppPrefs.getInstance(WeatherApplication.getInstance()).getString("RECENT_FILE", "");
				Intrinsics.checkNotNull(string);
				if (string.length() == 0) {
					ArrayList arrayList = new ArrayList();
					arrayList.add(fileItem);
					AppPrefs.getInstance(WeatherApplication.getInstance()).putString2("RECENT_FILE", new Gson().toJson(arrayList));
					return;
				}
				Object fromJson = new Gson().fromJson(string, new TypeToken<ArrayList<FileItem>>() {
				}.getType());
				Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
				ArrayList arrayList2 = (ArrayList) fromJson;
				int size = arrayList2.size();
				for (int i = 0; i < size; i++) {
					if (Intrinsics.areEqual(fileItem.getPath(), ((FileItem) arrayList2.get(i)).getPath())) {
						arrayList2.remove(i);
						arrayList2.add(fileItem);
						AppPrefs.getInstance(WeatherApplication.getInstance()).putString2("RECENT_FILE", new Gson().toJson(arrayList2));
						return;
					}
				}
				arrayList2.add(fileItem);
				AppPrefs.getInstance(WeatherApplication.getInstance()).putString2("RECENT_FILE", new Gson().toJson(arrayList2));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Prints month/day/year followed by 12-hour time and an AM/PM marker, always in the US
		 * locale whatever the device language.
		 */
		public final String formatDate(Date date) {
			Intrinsics.checkNotNullParameter(date, "date");
			String format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(date);
			Intrinsics.checkNotNullExpressionValue(format, "format(...)");
			return format;
		}

		/**
		 * On API 30 and later, only all-files access counts, nothing is requested, and activity
		 * may be null. Below that, either read or write permission is enough. Otherwise it
		 * requests both with request code 1 and returns false, so the caller has to check again
		 * once the permission result arrives.
		 */
		public final boolean hasStoragePermission(Activity activity) {
			if (Build.VERSION.SDK_INT >= 30) {
				return Environment.isExternalStorageManager();
			}
			Intrinsics.checkNotNull(activity);
			if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0 || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
				return true;
			}
			WeatherApplication.logEvent("check_per_android10");
			ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
			return false;
		}

		/**
		 * Does nothing when the path is null or the file is missing. The file is shared as a
		 * content URI from the FileProvider authority, with read permission granted to the
		 * receiver. NEW_TASK lets a context that is not an activity start it. Any failure, such as
		 * a path outside the provider's roots, shows a short "Error" toast.
		 */
		public final void shareFile(String str, Context context) {
			Intrinsics.checkNotNullParameter(context, "activity");
			try {
				File file = null;
				if (str != null) {
					file = new File(str);
				}
				if (file != null && file.exists()) {
					Uri uri = FileProvider.getUriForFile(context, "com.pdfreader.pdfviewer.fastpdfreader.pdf.provider", file);
					Intent intent = new Intent("android.intent.action.SEND");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setType("*/*");
					intent.putExtra("android.intent.extra.STREAM", uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Decodes a new list and reverses it so the most recently added bookmark comes first. An
		 * empty store gives an empty list. Unlike the add methods, this method does not catch
		 * parse errors.
		 */
		public final ArrayList<FileItem> getBookmarks() {
			ArrayList arrayList;
			String string = AppPrefs.getInstance(WeatherApplication.getInstance()).getString("BOOKMARK_FILE", "");
			Intrinsics.checkNotNull(string);
			if (string.length() == 0) {
				arrayList = new ArrayList();
			} else {
				Object fromJson = new Gson().fromJson(string, new TypeToken<ArrayList<FileItem>>() {
				}.getType());
				Intrinsics.checkNotNull(fromJson);
				arrayList = (ArrayList) fromJson;
			}
			CollectionsKt.reverse(arrayList);
			return arrayList;
		}

		public final ArrayList<FileItem> getLoadedFileList() {
			return AppUtils.getLoadedFiles();
		}

		/**
		 * Uses the same decoding and newest-first reversal as getBookmarks, on the RECENT_FILE
		 * key.
		 */
		public final ArrayList<FileItem> getRecentFiles() {
			ArrayList arrayList;
			String string = AppPrefs.getInstance(WeatherApplication.getInstance()).getString("RECENT_FILE", "");
			Intrinsics.checkNotNull(string);
			if (string.length() == 0) {
				arrayList = new ArrayList();
			} else {
				Object fromJson = new Gson().fromJson(string, new TypeToken<ArrayList<FileItem>>() {
				}.getType());
				Intrinsics.checkNotNull(fromJson);
				arrayList = (ArrayList) fromJson;
			}
			CollectionsKt.reverse(arrayList);
			return arrayList;
		}

		/**
		 * Returns true for null, for text that is empty once characters at or below code 32 are
		 * stripped from both ends, and for text that trims to the literal "null". For example, "
		 * null " gives true and " a " gives false.
		 */
		public final boolean isBlankString(String str) {
			if (str == null) {
				return true;
			}
			// Each of the three loops is a trim. It moves i forward over characters at or below
			// space, then moves length back from the end, leaving the kept text as i..length
			// inclusive.
			int length = str.length() - 1;
			int i = 0;
			boolean z = false;
			while (i <= length) {
				char charAt = str.charAt(!z ? i : length);
				boolean z2 = Intrinsics.compare(charAt, 32) <= 0;
				if (z) {
					if (!z2) {
						break;
					}
					length--;
				} else if (z2) {
					i++;
				} else {
					z = true;
				}
			}
			if (Intrinsics.areEqual(str.subSequence(i, length + 1).toString(), "null")) {
				return true;
			}
			int length2 = str.length() - 1;
			int i2 = 0;
			boolean z3 = false;
			while (i2 <= length2) {
				char charAt2 = str.charAt(!z3 ? i2 : length2);
				boolean z4 = Intrinsics.compare(charAt2, 32) <= 0;
				if (z3) {
					if (!z4) {
						break;
					}
					length2--;
				} else if (z4) {
					i2++;
				} else {
					z3 = true;
				}
			}
			if (Intrinsics.areEqual(str.subSequence(i2, length2 + 1).toString(), "")) {
				return true;
			}
			int length3 = str.length() - 1;
			int i3 = 0;
			boolean z5 = false;
			while (i3 <= length3) {
				char charAt3 = str.charAt(!z5 ? i3 : length3);
				boolean z6 = Intrinsics.compare(charAt3, 32) <= 0;
				if (z5) {
					if (!z6) {
						break;
					}
					length3--;
				} else if (z6) {
					i3++;
				} else {
					z5 = true;
				}
			}
			return str.subSequence(i3, length3 + 1).toString().length() == 0;
		}

		/**
		 * Blocks the calling thread in blockingGet until the query ends. The query covers every
		 * file type, with no limit, hidden files included and a MIME type required. Each FileSpec
		 * becomes a FileItem with its modified time, formatted and raw size, extension and path.
		 */
		public final void loadFiles() {
			System.currentTimeMillis();

			FileQueryParams memory = FileQueryParams.defaults().setFileType(FileQueryParams.FileType.ALL)
					.setLimit(Integer.MAX_VALUE)
					.setRequireMime(true)
					.setShowHidden(true);

			List list = (List) AppUtils.getFileQuery().queryAsync(memory).blockingGet();
			Intrinsics.checkNotNullExpressionValue(list, "blockingGet(...)");
			List<FileSpec> list2 = list;
			// Clearing only after the query returns keeps the old contents if the query throws.
			getLoadedFileList().clear();
			for (FileSpec fileSpec : list2) {
				getLoadedFileList().add(new FileItem(fileSpec.name, new Date(fileSpec.dateModified), 0L, formatFileSize(fileSpec.size), fileSpec.size, fileSpec.getExtension(), fileSpec.path, false));

			}
		}

		/**
		 * Divides by 1024 for each unit and picks the largest unit whose value is strictly above
		 * 1, rounded half-even to a whole number. For example, 1536 is 1.5 KB and prints "2 KB".
		 * Exactly 1024 is 1.0 KB, which is not above 1, so it prints "1024 Bytes".
		 */
		public final String formatFileSize(long j) {
			double d = (double) j;
			double d2 = d / 1024.0d;
			double d3 = d2 / 1024.0d;
			double d4 = d3 / 1024.0d;
			double d5 = d4 / 1024.0d;
			DecimalFormat decimalFormat = new DecimalFormat("0");
			if (d5 > 1.0d) {
				return decimalFormat.format(d5) + " TB";
			} else if (d4 > 1.0d) {
				return decimalFormat.format(d4) + " GB";
			} else if (d3 > 1.0d) {
				return decimalFormat.format(d3) + " MB";
			} else if (d2 <= 1.0d) {
				return decimalFormat.format(d) + " Bytes";
			} else {
				return decimalFormat.format(d2) + " KB";
			}
		}

		/**
		 * Removes only the first entry whose path matches, then rewrites the store. With no match
		 * or an empty store, nothing is written. Errors are printed and swallowed.
		 */
		public final void removeBookmark(FileItem fileItem) {
			Intrinsics.checkNotNullParameter(fileItem, "string");
			try {
				String string = AppPrefs.getInstance(WeatherApplication.getInstance()).getString("BOOKMARK_FILE", "");
				Intrinsics.checkNotNull(string);
				if (string.length() != 0) {
					Object fromJson = new Gson().fromJson(string, new TypeToken<ArrayList<FileItem>>() {
					}.getType());
					Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
					ArrayList arrayList = (ArrayList) fromJson;
					int size = arrayList.size();
					for (int i = 0; i < size; i++) {
						if (Intrinsics.areEqual(fileItem.getPath(), ((FileItem) arrayList.get(i)).getPath())) {
							arrayList.remove(i);
							AppPrefs.getInstance(WeatherApplication.getInstance()).putString2("BOOKMARK_FILE", new Gson().toJson(arrayList));
							return;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
