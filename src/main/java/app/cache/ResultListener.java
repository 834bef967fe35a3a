/*
 * Receivers get either a value with its ConfigItem, or a tagged change between two ElementPaths.
 */
package app.cache;

import java.util.List;

import config.ConfigItem;

public interface ResultListener {
    void notifyValue(Object object, ConfigItem item);

    void notifyChange(ElementPath oldResult, int tag, List types, ElementPath newResult);

}
