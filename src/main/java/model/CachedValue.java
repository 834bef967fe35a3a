package model;

/** A value kept by app.cache.ResourceCache under its path. */
public class CachedValue {
}
