/*
 * Declares the contract for a media playback controller, with no behaviour of its own: callers
 * give it a DocumentHandle source, drive it with prepare, play, seek, stop and release, query
 * position, duration, buffering and state, and register the nested listener interfaces to receive
 * progress, size and readiness callbacks.
 */
package app.media;

import app.config.Listener;

import app.source.DocumentHandle;

public interface MediaController {

    void appendSource(DocumentHandle doc);

    MediaRenderer getRenderer();

    long getBufferedPosition();

    long getDuration();

    int getPlaybackState();

    long getPosition();

    long getTimestamp();

    int getVolume();

    Listener getTrackInfo();

    boolean isLooping();

    boolean isPlaying();

    boolean isPrepared();

    boolean isSeekable();

    boolean isReady();

    void play();

    void prepare();

    void prepareAt(long j);

    void release();

    void seekTo(long position);

    void setAutoRotate(boolean autoRotate);

    void setKeepScreenOn(boolean keepScreenOn);

    void setLooping(boolean loop);

    void setMuted(boolean muted);

    void setOnProgressListener(OnProgressListener listener);

    void setOnSizeListener(OnSizeListener listener);

    void setOnStateListener(OnStateListener listener);

    void setPrepareOnLoad(boolean prepareOnLoad);

    void setRepeat(boolean repeat, int count);

    boolean setSource(DocumentHandle source);

    void setStartPosition(long position);

    void stop();

    /**
     * Callback set for pause, resume, start and stop transitions, plus a range change reported as
     * two long values.
     */
    public interface OnEventListener {
        void onPause();

        void onResume();

        void onStart();

        void onStop();

        void onRangeChanged(long j, long j2);
    }

    /**
     * Registered through setOnProgressListener; onTick gets a current and a total value, while
     * onProgress and onBuffer each pair a position with an int state.
     */
    public interface OnProgressListener {
        void onComplete();

        void onProgress(long position, int state);

        void onBuffer(long position, int state);

        void onTick(long current, long total);
    }

    public interface OnSizeListener {
        void onSizeChanged(int width, int height);
    }

    /**
     * Registered through setOnStateListener and given a single readiness flag.
     */
    public interface OnStateListener {
        void onChanged(boolean ready);
    }
}
