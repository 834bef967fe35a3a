/*
 * Renderer that exposes an Android View, binds a target through a weak reference, and can be
 * refreshed, reset, restyled or disabled.
 */
package app.media;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.render.Renderer;

import java.lang.ref.WeakReference;

public interface MediaRenderer extends Renderer {
    void bindTarget(Object target, WeakReference ref, boolean calledByNode);

    View getView();

    void refresh();

    void reset();

    void setBackground(Drawable drawable);

    void setEnabled(boolean z);
}
