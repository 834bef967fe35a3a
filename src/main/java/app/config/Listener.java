/*
 * Read-only player state queries plus a nested Callback for playback events. Every callback
 * receives the Listener that raised it as source, so one Callback can serve several players.
 */
package app.config;

import media.MediaSize;

public interface Listener {
  interface Callback {
    void onPlay(Listener source);

    void onPlayFrom(Listener source, int pos);

    void onPause(Listener source);

    void onPauseAt(Listener source, int pos);

    void onError(Listener source, int what, int extra);

    void onInfo(Listener source, int what, int extra, int act);

    /**
     * Seek times arrive as long, while playback positions in onPlayFrom, onPauseAt and getPosition
     * are int.
     */
    void onSeek(Listener source, long timeMs);

    void onSeekRange(Listener source, long start, long end);

    void onSizeChanged(Listener source, MediaSize size);

    void onMuted(Listener source, boolean muted);

    void onDurationChanged(Listener source);

    void onLoop(Listener source);

    void onProgress(Listener source);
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
