package config;

/** An item whose value is handed to app.cache.ResultListener.notifyValue. */
public class ConfigItem {
}
