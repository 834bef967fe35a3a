/*
 * A custom view that draws a red stroked frame inside its padding, stretches an optional bitmap to
 * fill that frame, and lays out optional text centered on top of it. On each draw it rebuilds the
 * frame rectangle, resizes the shared TextPaint so the text fits the frame's width and then its
 * height, and builds a StaticLayout that getBitmap later renders when in text mode. Bitmaps are
 * set directly or decoded on a background thread from a file, path or resource. The listener
 * receives each resulting bitmap, or the measured text size when text is set.
 */
package com.artifex.mupdfdemo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapView extends View {
    private OnBitmapLoaded onBitmapLoaded;
    private Paint mFramePaint;
    private StaticLayout mStaticLayout;
    private TextPaint textPaint;
    private String mText = null;
    private Bitmap originalBitmap;
    public static final float MAX_FONT_SIZE = 550;
    public static final float MIN_FONT_SIZE = 10;
    /**
     * Chooses the branch in adjustTextSize: true grows the text to fill the height, false shrinks
     * it until one line fits.
     */
    boolean heightChanged = false;
    /**
     * Holds the frame height recorded on the most recent draw.
     */
    int previousBoundHeight = 0;

    public BitmapView(Context context) {
        super(context);
        textPaint = createTextPaint();
        init();
    }

    public BitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = createTextPaint();
        init();
    }

    public BitmapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = createTextPaint();
        init();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holds the view's lock while drawFrame changes the shared paint size and replaces
        // mStaticLayout.
        synchronized (this) {
            drawFrame(canvas);
        }
    }

    // Fits the text to the width, then grows or shrinks it to fit the height within the size limits
    private void adjustTextSize(Rect dstRect) {


        fitToWidth(dstRect);

        if (heightChanged) {
            // Grows only when the frame has room for one more line than the estimate; e.g. height
            // 600, line height 70 and 3 lines gives 600 >= 280, then the size grows while the line
            // height is below 600/4 - 10 = 140, capped at 550.
            if ((dstRect.height() >= getTextHeight() * (getLineCount(dstRect) + 1))) {
                while (getTextHeight() < (float) dstRect.height() / (getLineCount(dstRect) + 1) - 10) {
                    this.textPaint.setTextSize(this.textPaint.getTextSize() + 1.0F);
                    if (this.textPaint.getTextSize() > 550.0F) {
                        this.textPaint.setTextSize(550.0F);
                        return;
                    }
                }
            }

        } else {
            // Shrinks one step at a time until a single line height fits the frame height minus 5,
            // stopping at 10.
            while (dstRect.height() - 5 < getTextHeight()) {
                while (dstRect.height() - 5 < getTextHeight()) {
                    this.textPaint.setTextSize(this.textPaint.getTextSize() - 1.0F);
                    if (this.textPaint.getTextSize() < 10.0F) {
                        this.textPaint.setTextSize(10.0F);
                        return;
                    }
                }
            }
        }
    }

    private int getLineCount(Rect dstRect) {
        // Estimates lines as explicit breaks plus wrapped lines; e.g. one break, single-line width
        // 1500 and frame width 1000 gives 1 + ceil(1.47) = 3.
        return (int) ((double) this.getLineBreak() + Math.ceil(1.0D * (double) this.getTextWidthInSingleLine() / (double) dstRect.width() * 0.98));
    }

    private int getLineBreak() {
        // String.split drops trailing empty strings, so trailing newlines add no breaks.
        String[] firstStr = mText.split("\n");
        return firstStr.length - 1;
    }

    private int getTextWidthInSingleLine() {
        // Measures the whole text, newlines included, as one run.
        int txtWidthInSingleLine = (int) textPaint.measureText(mText);
        return txtWidthInSingleLine;
    }


    private float getTextHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // FontMetrics.top is negative, so bottom - top is the full line height, and leading is
        // added to it.
        return fm.bottom - fm.top + fm.leading;
    }

    private void drawBitmap(Canvas canvas, Rect rect, String text) {
        // The size must be settled first because the layout is built from this paint's current
        // metrics.
        adjustTextSize(rect);
        // Wraps at the frame width, centers each line, and shows at most 10 lines, ending the last
        // one with an ellipsis.
        mStaticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, rect.width())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0.0F, 1.0F)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(10)
                .build();
        canvas.save();
        // The layout draws from its own origin, so the canvas is moved to the frame's corner, and
        // restore undoes the move.
        canvas.translate(rect.left, rect.top);
        this.mStaticLayout.draw(canvas);
        canvas.restore();
    }

    private void drawFrame(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        // These are the right and bottom edges, not widths; e.g. width 500 with 20 px padding per
        // side gives a frame from 20 to 480.
        int usableWidth = getWidth() - paddingRight;
        int usableHeight = getHeight() - paddingBottom;
        RectF mFrameRect = new RectF(paddingLeft, paddingTop, usableWidth, usableHeight);
        //Now, draw the frame
        canvas.drawRect(mFrameRect, mFramePaint);
        //Draw the bitmap, if set
        if (originalBitmap != null) {
            // A null source rectangle stretches the whole bitmap to the frame without keeping its
            // aspect ratio.
            canvas.drawBitmap(originalBitmap, null, mFrameRect, new Paint());
        }
        Rect mFrameRectWrapper = new Rect((int) mFrameRect.left, (int) mFrameRect.top, (int) mFrameRect.right, (int) mFrameRect.bottom);
        previousBoundHeight = mFrameRectWrapper.height();
        // Text is drawn after the bitmap, so it appears over it.
        if (mText != null) {
            drawBitmap(canvas, mFrameRectWrapper, mText);
        }
    }


    private void init() {
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setColor(Color.RED);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(10);
    }

    // Steps the text size until the widest line fits the width, within the size limits
    private void fitToWidth(Rect r) {
        String[] strings = this.mText.split("\n");
        // Keeps an 18 px margin; if the widest line plus 18 equals the width exactly, the size is
        // left alone.
        boolean isZoomOut = (float) r.width() < this.getTextWidth(strings) + 18.0F ? true : false;
        boolean isZoomIn = (float) r.width() > this.getTextWidth(strings) + 18.0F ? true : false;

        if (isZoomOut) {
            while ((float) r.width() < this.getTextWidth(strings) + 18.0F) {
                this.textPaint.setTextSize(this.textPaint.getTextSize() - 1.0F);
                if (this.textPaint.getTextSize() < 10.0F) {
                    this.textPaint.setTextSize(10.0F);
                    return;
                }
            }
        } else if (isZoomIn) {
            // Stops at the first size where the widest line plus 18 reaches or passes the width,
            // or at 550.
            while ((float) r.width() > this.getTextWidth(strings) + 18.0F) {
                this.textPaint.setTextSize(this.textPaint.getTextSize() + 1.0F);
                if (this.textPaint.getTextSize() > 550.0F) {
                    this.textPaint.setTextSize(550.0F);
                    return;
                }
            }
        }
    }

    public Bitmap getBitmap() {
        if (getTextMode()) {
            // Text mode renders only the layout from the last draw, so this is null until text has
            // been drawn once.
            if (mStaticLayout == null) {
                return null;
            } else {
                // Sized to the layout's width and total line height; the new bitmap starts
                // transparent, so only the glyphs show.
                Bitmap b = Bitmap.createBitmap(mStaticLayout.getWidth(), mStaticLayout.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                mStaticLayout.draw(c);
                return b;
            }
        } else {

            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();
            int usableWidth = getWidth() - paddingRight;
            int usableHeight = getHeight() - paddingBottom;
            RectF mFrameRect = new RectF(paddingLeft, paddingTop, usableWidth, usableHeight);
            // Returns an unfiltered copy of the bitmap resized to the current frame size.
            return Bitmap.createScaledBitmap(originalBitmap, (int) mFrameRect.width(), (int) mFrameRect.height(), false);
        }

    }


    public float getTextWidth(String[] strings) {
        try {
            // An array that split left empty, e.g. from text made only of newlines, makes
            // strings[0] throw, and the catch then measures the whole text.
            float maxWidth = this.textPaint.measureText(strings[0]);
            int i = 0;
            int count = strings.length;

            while (i < count) {
                String s = strings[i];
                if (this.textPaint.measureText(s) > maxWidth) {
                    maxWidth = this.textPaint.measureText(s);
                }
                ++i;
            }
            return maxWidth;
        } catch (Exception e) {
            return this.textPaint.measureText(this.mText);
        }
    }


    public void setTypeface(Typeface typeface) {
        // The typeface changes glyph widths, so the view is redrawn and the size refitted.
        textPaint.setTypeface(typeface);
        invalidate();
    }


    private TextPaint createTextPaint() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF000000);
        // Starting size from which the fit loops step by 1.
        textPaint.setTextSize(60);
        return textPaint;
    }


    public void setBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        // The listener gets the Bitmap object here, but a PointF from setText.
        if (onBitmapLoaded != null) {
            onBitmapLoaded.onBitmapLoaded(bitmap);
        }
    }

    public void setOnBitmapLoaded(OnBitmapLoaded onBitmapLoaded) {
        this.onBitmapLoaded = onBitmapLoaded;
    }


    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setText(String text) {
        // mText is assigned before the split, so a null argument clears the text and then throws
        // NullPointerException.
        this.mText = text;
        String[] splitText = text.split("\n");
        float singleLineWidth = getTextWidth(splitText);
        // Reports the size at the current text size: widest line plus 10 by lines times line
        // height plus 10; e.g. 2 lines, widest 300, line height 70 gives (310, 150). No redraw is
        // requested here.
        PointF size = new PointF(singleLineWidth + 10.0F, (splitText.length * getTextHeight()) + 10.0F);
        if (onBitmapLoaded != null) {
            onBitmapLoaded.onBitmapLoaded(size);
        }

    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public boolean getTextMode() {
        if (mText != null && originalBitmap == null) {
            return true;
        } else {
            return false;
        }
    }

    public void setBitmap(String bitmapPath) {
        File imgFile = new File(bitmapPath);
        // A path to a missing file is ignored without notice.
        if (imgFile.exists()) {
            setBitmap(imgFile);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void setBitmap(File bitmapFile) {
        // Decodes off the main thread; onPostExecute runs on the main thread to notify. Neither
        // loader calls invalidate, so the bitmap appears on the next redraw.
        new AsyncTask<File, Void, Void>() {
            @Override
            protected Void doInBackground(File... files) {
                Bitmap myBitmap;
                try {
                    // Reads the captured bitmapFile rather than the task's argument.
                    InputStream input = new FileInputStream(bitmapFile);
                    myBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    // decodeStream returns null for undecodable data, and that null is stored. On
                    // an exception the previous bitmap is kept and the listener is not called.
                    originalBitmap = myBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    cancel(false);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Reports whatever originalBitmap holds at this point, which may be null.
                if (onBitmapLoaded != null) {
                    onBitmapLoaded.onBitmapLoaded(originalBitmap);
                }
            }
        }.execute(bitmapFile);
    }

    @SuppressLint("StaticFieldLeak")
    public void setBitmap(int bitmapResource) {
        new AsyncTask<Integer, Void, Void>() {
            @Override
            protected Void doInBackground(Integer... params) {
                Bitmap myBitmap;
                try {
                    // Unlike the file loader, a failure here does not cancel, so the listener is
                    // still called with the previous bitmap.
                    myBitmap = BitmapFactory.decodeResource(getContext().getResources(), params[0]);
                    originalBitmap = myBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (onBitmapLoaded != null) {
                    onBitmapLoaded.onBitmapLoaded(originalBitmap);
                }
            }
        }.execute(bitmapResource);
    }

    /**
     * Receives a Bitmap, possibly null, after a bitmap is set or loaded, or a PointF text size
     * from setText, so callers must check the type.
     */
    public interface OnBitmapLoaded {
        void onBitmapLoaded(Object object);
    }
}
