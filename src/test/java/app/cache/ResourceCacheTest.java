package app.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import model.CachedValue;

import org.junit.Test;

public class ResourceCacheTest {

    @Test
    public void keepsTwentyValuesAndDropsTheLeastRecentlyUsed() {
        ResourceCache cache = new ResourceCache();
        for (int i = 0; i < 20; i++) cache.put("/doc" + i, new CachedValue());
        assertNotNull(cache.get("/doc0"));

        cache.put("/doc20", new CachedValue());

        assertNotNull(cache.get("/doc0"));
        assertNull(cache.get("/doc1"));
        assertNotNull(cache.get("/doc20"));
    }
}
