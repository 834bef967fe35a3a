/*
 * Groups file helpers reached through the single INSTANCE: copying a file on disk, copying a
 * bundled asset into the cache directory, working out a display name for a Uri, and checking
 * whether this app resolves as the PDF viewer. The PDF check relies on the asset copy to turn a
 * sample asset into a real cached file, so that a file Uri can be resolved against installed
 * activities. Most failures print the stack trace and come back as a false or null result rather
 * than as a thrown exception.
 */
package app.utils;

import kotlin.Unit;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import kotlin.text.StringsKt;

import com.briteto.pdfreader.WeatherApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private FileUtils() {}

    public static final FileUtils INSTANCE = new FileUtils();

    /**
     * Returns false when the source is missing or any exception occurs. An existing destination is
     * overwritten, and the copy uses an 8192-byte buffer.
     */
    public final boolean copyFile(String sourcePath, String destinationPath) {
        Intrinsics.checkNotNullParameter(sourcePath, "sourcePath");
        Intrinsics.checkNotNullParameter(destinationPath, "destinationPath");
        try {
            File sourceFile = new File(sourcePath);
            File destinationFile = new File(destinationPath);
            if (!sourceFile.exists()) {
                return false;
            }
            // Creates any missing parent directories first, so copying into a new folder does not
            // fail.
            if ((destinationFile.getParentFile()) != null) {
                destinationFile.getParentFile().mkdirs();
            }
            FilesKt.copyTo(sourceFile,destinationFile, true, 8192);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the asset to a cache file of the same name, replacing its contents, and returns that
     * file's absolute path, or null on an IOException.
     */
    public final String copyAssetToCache(Context context, String assetName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(assetName, "str");
        File file = new File(context.getCacheDir(), assetName);
        try {
            InputStream inputStream = context.getAssets().open(assetName);
            Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        outputStream.close();
                        inputStream.close();
                        return file.getAbsolutePath();
                    }
                }
            } catch (Throwable e) {
                inputStream.close();
                if (outputStream != null) outputStream.close();
                throw e;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String getFileNameFromUri(Uri uri) {
        String string;
        Intrinsics.checkNotNullParameter(uri, "uri");
        String str = null;
        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
            Context context = WeatherApplication.getInstance();
            ContentResolver contentResolver;
            Cursor query = context != null && (contentResolver = context.getContentResolver()) != null
                    ? contentResolver.query(uri, null, null, null, null) : null;
            try {
                if (query != null && query.moveToFirst()) {
                     str = query.getString(query.getColumnIndex("_display_name"));
                } else {
                    str = null;
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(query, e);
                }
            }
            // Closes the cursor on the normal path; the catch above closes it when the lookup
            // throws.
            CloseableKt.closeFinally(query , null);
        }
        if (str == null) {
            String path = uri.getPath();
            Intrinsics.checkNotNull(path);
            str = path;
            // Searches backwards from the last character; when there is no slash, the whole path
            // is kept.
            int slashIndex = StringsKt.lastIndexOf(path, '/', StringsKt.getLastIndex(path), false);
            if (slashIndex != -1) {
                string = str.substring(slashIndex + 1);
                Intrinsics.checkNotNullExpressionValue(string, "substring(...)");
                str = string;
            }
        }
        return String.valueOf(str);
    }

    /**
     * Checks whether this app is the one resolved to view a PDF file.
     */
    public final boolean isDefaultPdfViewer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean z = false;
        try {
            // A real PDF file is needed so that a file Uri with the PDF type can be resolved. If
            // the copy returns null, the File constructor throws and the method returns false.
            String copyAssetToCache = copyAssetToCache(context, "simple.pdf");
            Intent intent = new Intent("android.intent.action.VIEW");
            File file = new File(copyAssetToCache);
            if (!file.exists()) {
                file.createNewFile();
            }
            intent.setDataAndType(Uri.fromFile(new File(copyAssetToCache)), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ActivityInfo activityInfo;
            // Compares the resolved activity's package with this app's package; a null resolution
            // or null activity info counts as no match.
            z = TextUtils.equals(context.getPackageName(), (resolveActivity == null || (activityInfo = resolveActivity.activityInfo) == null) ? null : activityInfo.packageName);
            return z;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
