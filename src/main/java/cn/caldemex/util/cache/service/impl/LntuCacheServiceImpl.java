/*
 * A Spring service, registered as lntuCacheService, that hands each call to the one synchronized
 * map held by LntuCache. Every caller in the JVM therefore reads and writes the same entries.
 */
package cn.caldemex.util.cache.service.impl;

import cn.caldemex.util.cache.model.LntuCache;
import cn.caldemex.util.cache.service.LntuCacheService;

import org.springframework.stereotype.Service;

/**
 * <b>function:构建单例模式的缓存 采用Holder模式</b>
 */
@Service("lntuCacheService")
public class LntuCacheServiceImpl implements LntuCacheService {

	@Override
	public void setCache(String key, Object obj) throws Exception {

		try {
			LntuCache.getCache().put(key, obj);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is printed and then rethrown, so callers still get the original
			// exception.
			throw e;
		}
	}

	@Override
	public Object getCache(String cacheName) throws Exception {
		try {
			return LntuCache.getCache().get(cacheName);
		} catch (Exception e) {		
			e.printStackTrace();
			throw e;
		}
	}

	/* (non-Javadoc)
	 * @see cn.caldemex.util.cache.service.LntuCacheService#clear(java.lang.String)
	 */
	@Override
	public void clear(String cacheName) {
		// This empties the whole shared map, whatever name is passed, so every caller's entries
		// are removed.
		LntuCache.getCache().clear();
	}

	/* (non-Javadoc)
	 * @see cn.caldemex.util.cache.service.LntuCacheService#remove(java.lang.String)
	 */
	@Override
	public void remove(String cacheName) {
		//实现删除缓存
		LntuCache.getCache().remove(cacheName);
	}
	
}
