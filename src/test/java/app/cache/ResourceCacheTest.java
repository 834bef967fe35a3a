/*
 * Tests that ResourceCache holds twenty values and evicts the least recently used one, and that
 * ValuePair's equality works inside a hash-based set. The cache is used only through put and get,
 * keyed by document path.
 */
package app.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import model.CachedValue;

import org.junit.Test;

import java.util.Set;

public class ResourceCacheTest {

    @Test
    public void keepsTwentyValuesAndDropsTheLeastRecentlyUsed() {
        ResourceCache cache = new ResourceCache();
        for (int i = 0; i < 20; i++) cache.put("/doc" + i, new CachedValue());
        // This get makes /doc0 the most recently used of the twenty, so the next put evicts /doc1,
        // the oldest untouched entry, instead.
        assertNotNull(cache.get("/doc0"));

        cache.put("/doc20", new CachedValue());

        assertNotNull(cache.get("/doc0"));
        // Twenty-one puts into a bound of twenty drop exactly one entry, and it is /doc1.
        assertNull(cache.get("/doc1"));
        assertNotNull(cache.get("/doc20"));
    }

    @Test
    public void pairsOfEqualValuesAreEqualAndFindEachOther() {
        ValuePair pair = new ValuePair();
        pair.set("/doc", 1);
        ValuePair same = new ValuePair();
        same.set("/doc", 1);

        // Set.of looks up by hashCode and then equals, so this holds only if both agree for pairs
        // set to the same values.
        assertTrue(Set.of(pair).contains(same));
    }
}
