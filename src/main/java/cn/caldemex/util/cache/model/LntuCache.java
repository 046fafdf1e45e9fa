package cn.caldemex.util.cache.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * <b>function:构建单例模式的缓存 采用Holder模式</b>
 */
public class LntuCache {
	
	/**
	 * The holder class loads on the first getCache call, so the map is created lazily and only
	 * once. It is synchronized, since every request thread shares it.
	 */
	static class CacheHolder{
		static Map cache = Collections.synchronizedMap(new HashMap()); 
	}
	
	@SuppressWarnings("rawtypes")
	public static Map getCache() {
        // 此处使用一个内部类来维护单例
		return CacheHolder.cache;
    }
	
    private LntuCache() {
    }
    
    public static void put(Object key , Object value){
    	getCache().put(key, value);
    }
    
    public static Object get(Object key){
    	return getCache().get(key);
    }
    
    /**
     * This empties every entry for all callers that share the map.
     */
    public static void clear(){
    	getCache().clear();
    }
    
    public static void remove(Object key){
    	getCache().remove(key);
    }

}
