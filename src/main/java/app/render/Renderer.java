package app.render;

/** Something that renders content; app.media.MediaRenderer is one that shows it in a View. */
public interface Renderer {
}
