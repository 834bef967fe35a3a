package app.source;

/** A handle to one document, as given to app.media.MediaController and app.files.FileAccess. */
public interface DocumentHandle {
}
