package app.cache;

/** A path of elements, as handed to ResultListener.notifyChange. */
public class ElementPath {
}
