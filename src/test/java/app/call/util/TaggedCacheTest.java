/*
 * Unit test of TaggedCache. A second put under the same tag and key replaces the first, and
 * cancelling one tag clears its entries while other tags keep theirs.
 */
package app.call.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TaggedCacheTest {

    @Test
    public void cancelDropsOnlyThatTagsGroup() {
        TaggedCache<String> cache = new TaggedCache<>();
        cache.put("home", 1, "a");
        cache.put("home", 1, "b");
        cache.put("mine", 1, "c");
        assertEquals("b", cache.get("home", 1));

        cache.cancel("");
        assertEquals("b", cache.get("home", 1));

        cache.cancel("home");
        assertNull(cache.get("home", 1));
        assertEquals("c", cache.get("mine", 1));
    }
}
