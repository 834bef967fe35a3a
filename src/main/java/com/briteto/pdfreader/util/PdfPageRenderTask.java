/*
 * Renders one PDF page to a small bitmap away from the main thread. doInBackground calls
 * renderPage, which opens the Uri with Pdfium and draws the page at a third of its size.
 * onPostExecute then calls deliverResult on the main thread, which passes the bitmap to the
 * PageItem listener and then reports the page index to the callback.
 */
package com.briteto.pdfreader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import com.briteto.pdfreader.ui.pdfdetail.PageItem;

import java.io.FileNotFoundException;
import java.io.IOException;

public class PdfPageRenderTask extends AsyncTask<Void, Integer,
        Bitmap> {

    /**
     * Optional. It has to be set through setResultListener before the task finishes, or the bitmap
     * is not delivered.
     */
    private PageItem resultListener;
    Context context;
    private Uri uri;
    private int pageIndex;
    /**
     * Required, because deliverResult calls it without a null check.
     */
    private PageRenderCallback callback;

    public PdfPageRenderTask(Uri uri, Context context, int pageIndex,
                             PdfPageRenderTask.PageRenderCallback listener)

    {
        this.context = context;
        this.uri = uri;
        this.pageIndex = pageIndex;
        this.callback = listener;

    }


    /**
     * Returns null if the Uri cannot be opened, and also if Pdfium fails, since that happens
     * before the bitmap exists. For example, a 612 by 792 point page gives a 204 by 264 bitmap,
     * with integer division dropping any remainder.
     */
    protected Bitmap renderPage(Void... voids) {
        Bitmap bitmap = null;
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        int pageIndex = this.pageIndex;
        PdfiumCore pdfiumCore = new PdfiumCore(context);
        try {
            int divider = 3;
            final PdfDocument pdfDocument = pdfiumCore.newDocument(fileDescriptor);
            pdfiumCore.openPage(pdfDocument, pageIndex);
            int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageIndex);
            int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageIndex);
            width = width/ divider;
            height = height/ divider;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            int stratY = 0;
            int startX = 0;
            // ARGB_8888 - best quality, high memory usage, higher possibility of OutOfMemoryError
            // RGB_565 - little worse quality, twice less memory usage
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap , pageIndex, startX, stratY, width, height);
            pdfiumCore.closeDocument(pdfDocument);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs on the main thread after rendering. The listener receives null when rendering failed,
     * while the callback still gets the page index.
     */
    protected void deliverResult(Bitmap bitmap) {
        super.onPostExecute(bitmap);
          if (resultListener != null) {
              resultListener.onResult(bitmap);
          }
        callback.onPageRendered(pageIndex);
    }


    protected void reportProgress(Integer ... integers) {
        super.onProgressUpdate(integers);
    }

    public void setResultListener(PageItem result) {
        this.resultListener = result;
    }


    public interface PageRenderCallback {
        void onPageRendered(int position);
    }

    @Override
    protected Bitmap doInBackground(Void[] params) {
        return renderPage(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        reportProgress(values);
    }
}
