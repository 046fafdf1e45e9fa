/*
 * A contract for a cache keyed by strings: store, read or remove one entry, or clear entries.
 */
package cn.caldemex.util.cache.service;

/**
 * <b>function:构建单例模式的缓存 采用Holder模式</b>
 */
public interface LntuCacheService {

	public void setCache(String key, Object obj) throws Exception ;

	public Object getCache(String cacheName) throws Exception;

	/**清空缓存
	 * */
	public void clear(String cacheName);

	/**
	 * 删除一个对象
	 * @param cacheName
	 */
	public void remove(String cacheName) ;

}
