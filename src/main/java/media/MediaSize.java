package media;

/** The size of a playing medium, as reported by app.config.Listener.Callback.onSizeChanged. */
public class MediaSize {
}
