/*
 * Callback given a MediaRenderer together with its native Android View.
 */
package app.media;

import android.view.View;

public interface ViewAttachListener {

    void onAttached(MediaRenderer view, View nativeView);
}
