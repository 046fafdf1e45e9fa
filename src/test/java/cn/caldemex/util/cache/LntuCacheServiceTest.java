/*
 * Checks that LntuCacheService and the static LntuCache share one map, and that concurrent puts
 * lose no entries.
 */
package cn.caldemex.util.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.caldemex.util.cache.model.LntuCache;
import cn.caldemex.util.cache.service.LntuCacheService;
import cn.caldemex.util.test.BaseJUnitTest;

import javax.annotation.Resource;

import org.junit.Test;

public class LntuCacheServiceTest extends BaseJUnitTest {

	@Resource(name = "lntuCacheService")
	private LntuCacheService cache;

	@Test
	public void setGetRemoveAndClearShareOneCache() throws Exception {
		cache.setCache("a", 1);
		cache.setCache("b", 2);
		assertEquals(1, cache.getCache("a"));
		// Written through the service and read through the static class, so both reach one store.
		assertEquals(2, LntuCache.get("b"));

		cache.remove("a");
		assertNull(cache.getCache("a"));
		assertEquals(2, cache.getCache("b"));

		LntuCache.put("c", 3);
		// clear empties the whole cache whatever key it gets: c, put straight into LntuCache, is
		// gone as well.
		cache.clear("b");
		assertNull(cache.getCache("c"));
		assertEquals(0, LntuCache.getCache().size());
	}

	@Test
	public void concurrentSetsKeepEveryEntry() throws Exception {
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			String prefix = t + ":";
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 50000; i++) {
					LntuCache.put(prefix + i, i);
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		// Four threads each put 50000 keys prefixed by the thread number, so all 200000 must
		// remain.
		assertEquals(200000, LntuCache.getCache().size());
		// Empties the static cache so these entries do not reach other tests.
		cache.clear(null);
	}
}
