/*
 * Hosts one draggable BitmapView with two icon handles: a resize handle pinned to its bottom-right
 * corner and a remove handle pinned to its top-right corner. Dragging the content moves it and
 * both handles. Dragging the resize handle changes the content's size while its top-left corner
 * stays fixed, and text content keeps its width-to-height ratio until the height is changed on its
 * own. The fields dX/dY, mLastMotionX/Y and preResizeX/Y hold per-gesture state that ACTION_DOWN
 * must set before ACTION_MOVE reads it. The first layout pass places the content, and
 * onScaleBegin/onScaleEnd hide the overlay during a zoom and restore its offset afterwards; taps
 * and removal are reported through OnChangeBitmap.
 */
package com.artifex.mupdfdemo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.artifex.mupdfdemo.R;

public class AddBitmapView extends RelativeLayout implements View.OnTouchListener {
    /**
     * The resize clamps use these minimums directly as pixels, while init converts MIN_WIDTH and
     * MIN_HEIGHT from dp only for the setMinimum calls.
     */
    private static float MIN_WIDTH = 60, MIN_HEIGHT = 60, MIN_WIDTH_SIGN_MODE = 200, MIN_HEIGHT_SIGN_MODE = 60, MIN_WIDTH_TEXT_MODE = 200, MIN_HEIGHT_TEXT_MODE = 80;
    BitmapView mDragView;
    private ImageView mResize;
    private ImageView mRemove;
    private boolean isScaling = false;
    /**
     * The content's offset from this view's absolute position, saved in onScaleBegin and reapplied
     * in onScaleEnd.
     */
    private float dXBeforeScale = 0, dYBeforeScale = 0;
    private float mInitialX = 0, mInitialY = 0;
    /**
     * Time of the last ACTION_DOWN on the content, compared against 200 ms on ACTION_UP to detect
     * a tap.
     */
    private long mLastClick = 0L;

    private int mIconSize = 0;
    private int mMarginSize = 0;

    private boolean mResizing = false;
    private boolean mMoving = false;

    /**
     * dX and dY hold the offset between the grabbed view's position and the raw touch point; the
     * content drag and the resize handle share them.
     */
    private float dY = 0;
    private float dX = 0;

    /**
     * Top-left corner of the content when a resize starts; it is restored after every size change
     * so the content grows from that corner.
     */
    private float preResizeX = 0;
    private float preResizeY = 0;

    /**
     * Width/height ratio captured when a text resize begins, used to lock the aspect ratio while
     * dragging.
     */
    private float mTextModeRatio = 1;

    /**
     * The last position applied by a move; newer positions within MOTION_THRESHOLD (5 px) of it on
     * both axes are ignored.
     */
    private float mLastMotionX = 0f;
    private float mLastMotionY = 0f;
    private int MOTION_THRESHOLD = 5;

    /**
     * Cleared by the first onLayout so the initial placement happens only once.
     */
    private boolean firstLayout = true;

    private boolean isSignMode = false;

    public AddBitmapView(Context context) {
        super(context);
        init();
    }

    public AddBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddBitmapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    private int convertDpToPx(float dp) {
        // The result is truncated, e.g. 22 dp at density 2.0 gives 44 px, and 22 dp at density 1.5
        // gives 33 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // Icons are 22 dp squares; the 10 dp margin is added when converting the handle position
        // into a content size.
        mIconSize = convertDpToPx(22);
        mMarginSize = convertDpToPx(10);

        mResize = new ImageView(getContext());
        mResize.setLayoutParams(new LayoutParams(mIconSize, mIconSize));
        mResize.setImageResource(R.drawable.rzb_resize);

        mRemove = new ImageView(getContext());
        mRemove.setLayoutParams(new LayoutParams(mIconSize, mIconSize));
        mRemove.setImageResource(R.drawable.rzb_remove);

        mDragView = new BitmapView(getContext());
        mDragView.setId(R.id.bitmap_view);

        // init runs from the constructors before setSignMode can be called, so isSignMode is still
        // false here and the content starts as an 80 dp square.
        int widthSize = isSignMode ? (int) MIN_WIDTH_SIGN_MODE : convertDpToPx(80);
        int heightSize = isSignMode ? (int) MIN_HEIGHT_SIGN_MODE : widthSize;
        mDragView.setLayoutParams(new LayoutParams(widthSize, heightSize));
        mDragView.setMinimumHeight(convertDpToPx(MIN_HEIGHT));
        mDragView.setMinimumWidth(convertDpToPx(MIN_WIDTH));

        // Seeds the resize origin; onLayout overwrites it once the real position is known.
        preResizeX = mDragView.getX();
        preResizeY = mDragView.getY();

        // BitmapView reports loaded content as a PointF (measured text size) or a Bitmap, and
        // other value types are ignored; either way the content is resized and both handles are
        // moved to its new corners.
        mDragView.setOnBitmapLoaded((value) -> {

            float posX = mDragView.getX() ;
            float posY = mDragView.getY();
            
            if (value instanceof PointF){
                PointF size = (PointF) value;
                // keep view width at least the min width, otherwise inside the parent width
                float maxWidth = (int) size.x;
                // Example: a measured width of 150 becomes 200, and if this view is 500 px wide a
                // width of 700 becomes 495; the upper clamp applies only once this view has a
                // nonzero width.
                if (maxWidth < MIN_WIDTH_TEXT_MODE)
                    maxWidth = MIN_WIDTH_TEXT_MODE;
                else if (maxWidth > this.getWidth() - 5 && this.getWidth() > 0)
                    maxWidth = this.getWidth() - 5;
                setWidthHeight(mDragView, (int) maxWidth, (int) size.y);
                mDragView.invalidate();
                mDragView.requestLayout();
                // move resize view in valid position
                mResize.setX(posX + maxWidth - mIconSize/2);
                mResize.setY(posY + size.y - mIconSize/2);
                mRemove.setX(posX + maxWidth - mIconSize/2);
                mRemove.setY(posY - mIconSize/2);
            }else if (value instanceof Bitmap){
                Bitmap bitmap = (Bitmap) value;
                int defaultWidth = convertDpToPx(100);
                // The height follows the bitmap's aspect ratio: at density 2.0 the width is 200
                // px, so a 400x300 bitmap (ratio 1.333) gets a height of 150.
                int imgHeight = (int) (defaultWidth / ((float) (bitmap.getWidth() * 1.0) / bitmap.getHeight()));

                setWidthHeight(mDragView, defaultWidth, imgHeight);
                Log.e("lodsads", "size: " + defaultWidth + " " + imgHeight);
                Log.e("lodsads", "pos: " + mDragView.getX() + " " + mDragView.getY());
                mDragView.invalidate();
                mDragView.requestLayout();
                mResize.setX(posX + defaultWidth - mIconSize/2);
                mResize.setY(posY + imgHeight - mIconSize/2);
                mRemove.setX(posX + defaultWidth - mIconSize/2);
                mRemove.setY(posY - mIconSize/2);
            }
        });

        mDragView.setOnTouchListener(this);

        mResize.setOnTouchListener((v, event) -> {
            float resizeX, resizeY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the finger's offset from the handle, so the handle does not jump to
                    // the touch point.
                    dY = mResize.getY() - event.getRawY();
                    dX = mResize.getX() - event.getRawX();

                    preResizeX = mDragView.getX();
                    preResizeY = mDragView.getY();

                    mResizing = true;

                    mLastMotionX = event.getX();
                    mLastMotionY = event.getY();
                    // The ratio is captured only while the text is still aspect-locked; otherwise
                    // the previous ratio is kept.
                    if (mDragView.getTextMode() && mDragView.heightChanged == false)
                        mTextModeRatio = mDragView.getWidth() * 1.0f / mDragView.getHeight();

                    break;

                case MotionEvent.ACTION_MOVE:
                    resizeX = event.getRawX() + dX;
                    resizeY = event.getRawY() + dY;
                    // Moves that arrive without a preceding ACTION_DOWN on the handle are
                    // swallowed.
                    if (!mResizing)
                        return true;

                    if (Math.abs(resizeX - mLastMotionX) > MOTION_THRESHOLD
                            || Math.abs(resizeY - mLastMotionY) > MOTION_THRESHOLD) {

                        // The handle may not come closer to the content's left edge than the
                        // mode's minimum width.
                        float minWidth = mDragView.getTextMode() ? MIN_WIDTH_TEXT_MODE : MIN_WIDTH;
                        if (resizeX < mDragView.getX() + minWidth)
                            resizeX = mDragView.getX() + minWidth;

                        // overX marks a horizontal clamp; when it is set, the aspect-ratio lock is
                        // skipped for this move and the height becomes free.
                        boolean overX = false;
                        if (resizeX > this.getWidth()){
                            overX = true;
                            resizeX = this.getWidth() * 1.0f - mResize.getWidth()/2;
                        }

                        if (resizeX - mDragView.getX() + mMarginSize > this.getWidth()) {
                            resizeX = this.getWidth() + mDragView.getX() - mMarginSize;
                            overX = true;
                        }

                        // Aspect-locked path: the height is derived from the width. Example: a
                        // width of 300 with a ratio of 2 gives 150, capped at this view's height,
                        // then converted back to a handle y by adding the content's y and
                        // subtracting the margin.
                        if (mDragView.getTextMode() && !overX && mDragView.heightChanged == false) {
                            resizeY = (resizeX - mDragView.getX() + mMarginSize) / mTextModeRatio;
                            resizeY = this.getHeight() < resizeY ? this.getHeight() : resizeY;
                            resizeY = resizeY + mDragView.getY() - mMarginSize;
                        } else {
                            // Once the ratio is broken, heightChanged stays true until
                            // updatePosition sees the ratio within 0.05 of the saved one.
                            mDragView.heightChanged = true;
                            float minHeight = mDragView.getTextMode() ? MIN_HEIGHT_TEXT_MODE : MIN_HEIGHT;
                            if (resizeY < mDragView.getY() + minHeight)
                                resizeY = mDragView.getY() + minHeight;

                            if (resizeY > this.getHeight()){
                                resizeY = this.getHeight() * 1.0f - mResize.getHeight()/2;
                            }

                            if (resizeY - mDragView.getY() + mMarginSize > this.getHeight())
                                resizeY = this.getHeight() + mDragView.getY() - mMarginSize;
                        }

                        updatePosition(resizeX, resizeY, true);

                        mLastMotionX = resizeX;
                        mLastMotionY = resizeY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mResizing = false;
                    break;
                default:
                    break;
            }
            // Consumes every event so the handle's gesture never reaches views underneath.
            return true;
        });

        mRemove.setOnClickListener(v -> {
            if (onRemoveBitmap != null) {
                onRemoveBitmap.onRemoveBitmap();
            }
        });

        addView(mDragView);
        addView(mRemove);
        addView(mResize);
    }

    /**
     * With resize true, (x, y) is the resize handle's position and the content is resized to reach
     * it; with resize false, (x, y) is the content's new top-left corner and the handles follow
     * while a drag is active.
     */
    private void updatePosition(float x, float y, boolean resize) {
        synchronized (this) {
            if (resize) {
                mResize.setX(x);
                mResize.setY(y);

                mRemove.setX(x);
                // Uses the content's height from before this resize, so the remove handle lags one
                // step behind the new size.
                mRemove.setY(y - mDragView.getHeight());

                if (mResizing) {
                    // Example: a handle at x 300 with the content at x 100 and a margin of 20
                    // gives a width of 220.
                    float width = x - mDragView.getX() + mMarginSize;
                    float height = y - mDragView.getY() + mMarginSize;
                    // Re-locks the aspect ratio when the user drags back within 0.05 of the saved
                    // ratio.
                    if (mDragView.getTextMode() && Math.abs(width / height - mTextModeRatio) < 0.05)
                            mDragView.heightChanged = false;

                    setWidthHeight(mDragView, (int)width, (int)height);
                    // Resets the content to the position captured at ACTION_DOWN, so only its size
                    // changes.
                    mDragView.setX(preResizeX);
                    mDragView.setY(preResizeY);
                    mDragView.invalidate();
                }
            } else {
                mDragView.setX(x);
                mDragView.setY(y);

                if (mMoving){
                    // Resize handle goes to the bottom-right corner and remove handle to the
                    // top-right, using the current size.
                    mResize.setX(x + mDragView.getWidth() - mIconSize/2);
                    mResize.setY(y + mDragView.getHeight() - mIconSize/2);

                    mRemove.setX(x + mDragView.getWidth() - mIconSize/2);
                    mRemove.setY(y * 1.0f - mIconSize/2);
                }

            }
        }
    }

    private OnChangeBitmap onRemoveBitmap;

    /**
     * Replaces any previous listener; with null, the remove and tap events are dropped.
     */
    public void OnChangeBitmap(OnChangeBitmap onRemoveBitmap) {
        this.onRemoveBitmap = onRemoveBitmap;
    }

    /**
     * The content's position in the parent's coordinates: the content's offset plus this view's
     * own offset.
     */
    public float[] getPositionInReaderView() {
        float x = mDragView.getX() + this.getX();
        float y = mDragView.getY() + this.getY();
        return new float[]{x, y};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (firstLayout) {
            firstLayout = false;
            float posX, posY;
            // An initial point of (0,0) counts as unset and centers the content. Otherwise the
            // content is centered on the point, e.g. (100,100) with a 200x80 content gives (0,60),
            // and it may stick out by at most half its size past any edge.
            if (mInitialX != 0 || mInitialY != 0) {
                posX = mInitialX - mDragView.getWidth() / 2.0f;
                posY = mInitialY - mDragView.getHeight() / 2.0f;
                if (posX < -(mDragView.getWidth() / 2.0f))
                    posX = -(mDragView.getWidth() / 2.0f);
                else if (posX > this.getWidth() - mDragView.getWidth() / 2.0f)
                    posX = this.getWidth() - mDragView.getWidth() / 2.0f;

                if (posY < -(mDragView.getHeight() / 2.0f))
                    posY = -(mDragView.getHeight() / 2.0f);
                else if (posY > this.getHeight() - mDragView.getHeight() / 2.0f)
                    posY = this.getHeight() - mDragView.getHeight() / 2.0f;
            } else {
                posX = this.getWidth() / 2.0f - mDragView.getWidth() / 2.0f;
                posY = this.getHeight() / 2.0f - mDragView.getHeight() / 2.0f;
            }
            mDragView.setX(posX);
            mDragView.setY(posY);
            // The resize origin and both handles are synced to the placement just chosen.
            preResizeX = mDragView.getX();
            preResizeY = mDragView.getY();

            mResize.setX(preResizeX + mDragView.getWidth() - mIconSize/2);
            mResize.setY(preResizeY + mDragView.getHeight() - mIconSize/2);

            mRemove.setX(preResizeX + mDragView.getWidth() - mIconSize/2);
            mRemove.setY(preResizeY - mIconSize/2);
        }
    }

    public void onScaleBegin() {
        // Hides the overlay during the zoom and stores the content's offset relative to the
        // absolute value of this view's position.
        isScaling = true;
        mDragView.setVisibility(GONE);
        mResize.setVisibility(GONE);
        mRemove.setVisibility(GONE);
        dXBeforeScale = mDragView.getX() - Math.abs(this.getX());
        dYBeforeScale = mDragView.getY() - Math.abs(this.getY());
    }

    public void onScaleEnd() {
        isScaling = false;
        mDragView.setVisibility(VISIBLE);
        mResize.setVisibility(VISIBLE);
        mRemove.setVisibility(VISIBLE);
        // Reapplies the saved offset against this view's position after the scale, then realigns
        // the resize origin and handles.
        mDragView.setX(Math.abs(this.getX()) + dXBeforeScale);
        mDragView.setY(Math.abs(this.getY()) + dYBeforeScale);

        preResizeX = mDragView.getX();
        preResizeY = mDragView.getY();
        mResize.setX(preResizeX + mDragView.getWidth() - mIconSize/2);
        mResize.setY(preResizeY + mDragView.getHeight() - mIconSize/2);

        mRemove.setX(preResizeX + mDragView.getWidth() - mIconSize/2);
        mRemove.setY(preResizeY - mIconSize/2);

        // Clears the saved offset so it cannot be reused by a later onScaleEnd.
        dXBeforeScale = 0;
        dYBeforeScale = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the content view is handled here, but events from any view are consumed.
        if (v == mDragView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastClick = System.currentTimeMillis();
                    // The same offset technique as the resize handle, measured from the content's
                    // top-left corner.
                    dY = mDragView.getY() - event.getRawY();
                    dX = mDragView.getX() - event.getRawX();
                    mMoving = true;

                    mLastMotionX = event.getX();
                    mLastMotionY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float posX = event.getRawX() + dX;
                    float posY = event.getRawY() + dY;

                    if (!mMoving)
                        return true;

                    if (Math.abs(posX - mLastMotionX) > MOTION_THRESHOLD || Math.abs(posY - mLastMotionY) > MOTION_THRESHOLD) {
                        // Clamps the drag so at most half of the content can leave the view on any
                        // side.
                        if (posX < -(mDragView.getWidth() / 2.0f))
                            posX = -(mDragView.getWidth() / 2.0f);
                        else if (posX > this.getWidth() - mDragView.getWidth() / 2.0f)
                            posX = this.getWidth() - mDragView.getWidth() / 2.0f;

                        if (posY < -(mDragView.getHeight() / 2.0f))
                            posY = -(mDragView.getHeight() / 2.0f);
                        else if (posY > this.getHeight() - mDragView.getHeight() / 2.0f)
                            posY = this.getHeight() - mDragView.getHeight() / 2.0f;
                        updatePosition(posX, posY, false);

                        mLastMotionX = posX;
                        mLastMotionY = posY;
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    // An up within 200 ms of the down on text content counts as a tap and asks the
                    // listener to edit the text; a fast short drag also qualifies.
                    if (200 > System.currentTimeMillis() - mLastClick && onRemoveBitmap != null && mDragView.getTextMode())
                            onRemoveBitmap.onChangeText();

                    mMoving = false;
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * onRemoveBitmap fires from the remove icon's click; onChangeText fires on a quick tap on text
     * content.
     */
    public interface OnChangeBitmap {
        void onRemoveBitmap();
        void onChangeText();
    }

    public Bitmap saveBitmap() {
        // Returns whatever BitmapView produces for the current content.
        return mDragView.getBitmap();
    }

    public void setBitmap(Bitmap bitmap) {
        mDragView.setBitmap(bitmap);
    }

    public void setSignMode(boolean isSign) {
        isSignMode = isSign;
        // Only switching sign mode on resizes the content; switching it off keeps the current
        // size.
        if (isSignMode) setWidthHeight(mDragView, (int) MIN_WIDTH_SIGN_MODE, (int) MIN_HEIGHT_SIGN_MODE);
    }
    public void setText(String text) {
        mDragView.setText(text);
    }

    public void setTextColor(int color) {
        mDragView.setTextColor(color);
        this.invalidate();
    }

    public void setTypeface(Typeface typeface) {
        // A null typeface leaves the current one in place.
        if (typeface == null)
            return;
        mDragView.setTypeface(typeface);
        this.invalidate();
    }

    public void setWidthHeight(View view, int width, int height) {
        // The cast relies on the view having RelativeLayout params, which holds for the children
        // built in init.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public void setBitmap(String filePath) {
        mDragView.setBitmap(filePath);
    }

    public void setText(String text, int textInitialX, int textInitialY) {
        // The initial point is read only by the first onLayout, so it must be set before that pass
        // to have any effect.
        mInitialX = textInitialX;
        mInitialY = textInitialY;

        setText(text);
    }
}
