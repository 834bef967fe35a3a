/*
 * Copies the content behind a content or file Uri into the app cache directory. copyToCache builds
 * a file name from the Uri's display name and its MIME-derived extension, then copyUriToFile
 * streams the bytes through copyStream. The class also holds permission name arrays for storage
 * and media requests.
 */
package com.briteto.pdfreader.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileUtils {

    /**
     * Legacy external storage permissions. mediaPermissions holds the READ_MEDIA_* permissions
     * that API 33 introduced.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * If the resolver gives a null stream, the method returns before the output file is created.
     * copyStream already closes both streams, so the close calls after it repeat that. Errors are
     * only printed, so the caller cannot tell a partial copy from a full one.
     */
    public static void copyUriToFile(Context context, Uri uri, File file) {
        try (final InputStream is = context.getContentResolver().openInputStream(uri)) {
            if (is == null) return;
            final OutputStream out = new FileOutputStream(file);
            copyStream(is, out);
            is.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and returns the byte count as an int. Both
     * streams are closed in every case, so callers cannot use them afterwards. Close failures are
     * logged, not thrown.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        BufferedInputStream in = new BufferedInputStream(input, 4096);
        BufferedOutputStream out = new BufferedOutputStream(output, 4096);
        int count = 0;
        int n = 0;
        try {
            while ((n = in.read(buffer, 0, 4096)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), e.toString());
            }
            try {
                in.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), e.toString());
            }
        }
        return count;
    }

    // 获取文件名称
    private static String getDisplayName(Uri uri, Context context) {
        // For a content Uri, the name comes from the provider's DISPLAY_NAME column. The result is
        // null for a null Uri or one without a scheme, and "" if anything throws.
        String displayName = null;
        try {
            if (uri == null || uri.getScheme() == null) {
                return displayName;
            }
            if (uri.getScheme().equals("content")) {
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                    } finally {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // fall back to the last path segment
            if (displayName == null) {
                displayName = uri.getPath();
                int cut = displayName.lastIndexOf('/');
                if (-1 != cut) {
                    displayName = displayName.substring(cut + 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return displayName;
    }

    // 获取文件扩展名
    public static String getExtension(Context context, Uri uri) {
        // For content, the extension is looked up from the resolver's MIME type, so
        // application/pdf gives pdf. For other Uris it is read from the path. The result is null
        // when neither yields one.
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {//若scheme为content
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {//若为_file
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }

        return extension;
    }

    public static File copyToCache(Context context, Uri uri) {

        File cacheDir = null;

        // Only the last segment of the sender's name is kept, so the copy stays in the cache directory.
        String fileName = new File(getDisplayName(uri, context)).getName();
        // name keeps everything up to and including the last dot, so the MIME extension replaces
        // the old one. For example, report.v2.txt with type application/pdf becomes report.v2.pdf,
        // and scan with no dot becomes scan.pdf.
        String name = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".") + 1) : fileName + ".";
        String extension = getExtension(context, uri);

        // An empty display name means nothing is copied and null is returned. When no extension is
        // known, the original name is kept.
        if (!TextUtils.isEmpty(fileName)) {
            cacheDir = new File(context.getCacheDir(), extension == null ? fileName : name + extension);
            copyUriToFile(context, uri, cacheDir);
        }

        return cacheDir;
    }

}
