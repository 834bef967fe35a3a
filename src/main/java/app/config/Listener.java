package app.config;

import media.MediaSize;

public interface Listener {
  /**
   * Each event passes its source Listener, so one callback can serve several sources.
   */
  interface Callback {
    void onPlay(Listener layers_model);

    void onPlayFrom(Listener layers_model, int pos);

    void onPause(Listener layers_model);

    void onPauseAt(Listener layers_model, int pos);

    void onError(Listener layers_model, int what, int extra);

    void onInfo(Listener layers_model, int what, int extra, int act);

    /**
     * Seek events carry long values, while getPosition and getDuration report int.
     */
    void onSeek(Listener layers_model, long timeMs);

    void onSeekRange(Listener layers_model, long start, long end);

    void onSizeChanged(Listener layers_model, MediaSize size);

    void onMuted(Listener layers_model, boolean muted);

    void onDurationChanged(Listener layers_model);

    void onLoop(Listener layers_model);

    void onProgress(Listener layers_model);
  }

  boolean isPlaying();

  boolean isPaused();

  boolean isReady();

  int getDuration();

  boolean isBuffering();

  boolean isMuted();

  int getPosition();

  boolean isLooping();
}
