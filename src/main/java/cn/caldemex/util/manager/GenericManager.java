/*
 * Declares a generic data-access contract: saving, updating and deleting entities of any type,
 * lookup by class and id, queries passed as strings with positional parameters, paging and file
 * upload. Each paging variant takes either a PagerQueryReqModel or a list or query string with a
 * page number and optional size, and returns a PagerResModel.
 */
package cn.caldemex.util.manager;

import cn.caldemex.util.model.PagerQueryReqModel;
import cn.caldemex.util.model.PagerResModel;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public interface GenericManager{
  
  public <T> int save(T t);
  public<T> int saveOrUpdate(T t);
  public <T> int saveList(List<T> list);
  public <T> int update(T t);
  public <T> int delete(T t);
  public <T, ID extends Serializable> int deleteById(Class<T> clazz,ID id);
  public <T, ID extends Serializable> T findById(Class<T> clazz,ID id);
  /**
   * The ID varargs supply the query parameters in order, and the ID bound only limits their type
   * to Serializable.
   */
  public <T, ID extends Serializable> List<T> find(String hql,ID... id);
  public <T, ID extends Serializable> List<T> findByPage(String hql, int firstResult, int maxResult, ID... id);
  public<T extends Serializable>List<T> executeSQLQuery(String sql,Object[] para);
  
  
  public<T,ID extends Serializable>int executeSQL(String hql, ID... id);
  public<T,ID extends Serializable>int saveOrUpdate(T t,String select,String set,String where,ID... id);
  public <T,ID extends Serializable> int saveOrUpdate(T bj,String where,String subFix);
  
  //分页
  public PagerResModel goPage(PagerQueryReqModel pBean,Class bClass);
  public PagerResModel goPage(PagerQueryReqModel pBean);
	public PagerResModel goFirstPage(PagerQueryReqModel pBeanReq);
	public PagerResModel goLastPage(PagerQueryReqModel pBeanReq);
	public PagerResModel goPrePage(PagerQueryReqModel pBeanReq);
	public PagerResModel goNextPage(PagerQueryReqModel pBeanReq);
	/**
	 * Pages an in-memory list instead of running a query.
	 */
	public PagerResModel goPage(List list, int  pageNum, int pageSize);
	public  <ID extends Serializable>PagerResModel goPage(int pageNo,String hql,ID ... id);
	public  <ID extends Serializable>PagerResModel goPage(int pageNo,int pageSize,String hql,ID ... id);
	public PagerResModel goPage(List list, int  pageNum);

	/**
	 * Both upload variants take a target path, type and File plus extra string arguments, and both
	 * report their outcome as a String.
	 */
	public String uploadFile(String path,String fileType,File file,String userId,String pid,String bigProfile) ;
	
	public String uploadFile(String path,String fileType,File file,String profile,String height) ;
}
