package cn.caldemex.util.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;

/**
 * <b>function:通用的数据库操作接口</b>
 * 
 */
public interface GenericDAO {

	/**
	 * 保存新增记录. (该方法应该只用作新增记录)
	 * 
	 * @param entity
	 *            : The object to save.
	 * @return 处理结果
	 */
	public <T> int save(T entity);

	/**
	 * 保存或更新记录. 该方法可以新增也可以更新. (能明确该记录是新增还是更新记录,请调用save或update方法)
	 * 
	 * @param entity
	 *            : The object to save or update.
	 * @return 处理结果
	 */
	public <T> int saveOrUpdate(T entity);

	/**
	 * 保存新增记录List. (该方法应该只用作新增记录)
	 * 
	 * @param list entity list
	 * @return 处理结果
	 */
	public <T> int saveList(List<T> list);

	/**
	 * 更新记录.
	 * 
	 * @param entity
	 *            : The object to update.
	 * @return 处理结果
	 */
	public <T> int update(T entity);

	/**
	 * 删除记录.
	 * 
	 * @param entity
	 *            : The object to delete.
	 * @return 处理结果
	 */
	public <T> int delete(T entity);

	/**
	 * 删除记录.
	 * 
	 * @param entityClass
	 *            The entityClass to delete.
	 * @param id
	 *            The entity's identifier to delete.
	 * @return 处理结果
	 */
	public <T, ID extends Serializable> int deleteById(Class<T> entityClass,
			ID id);

	/**
	 * 根据ID检索记录.
	 * 
	 * @param entityClass
	 *            : The entityClass to retrieve.
	 * @param id
	 *            : The entity's identifier to retrieve
	 * @return : If the object is not found, return null.
	 */
	public <T, ID extends Serializable> T findById(Class<T> entityClass, ID id);

	/**
	 * 根据条件检索记录. 条件赋值使用自动标号方式.
	 * 
	 * @param queryString
	 *            : query string.
	 * @param values
	 *            : The conditions value. a bounded to the given conditions.
	 * @return : The entity list.
	 */
	public <T, ID extends Serializable> List<T> find(String queryString,
			ID... values);

	/**
	 * 根据查询条件检索记录(分页).
	 * 
	 * @param hql
	 *            : Query string.
	 * @param firstRow
	 *            : The first row of result.
	 * @param maxRow
	 *            : The max number of result.
	 * @param values
	 *            : The conditions value. a bounded to the given conditions.
	 * @return 查询的记录
	 */
	public <T, ID extends Serializable> List<T> findByPage(String hql,
			int firstRow, int maxRow, ID... values);

	/**
	 * 执行sql查询返回list.
	 * 
	 * @param sql
	 *            执行的SQL
	 * @param values
	 *            执行SQL中的参数
	 * @return list<t> 结果list
	 */
	public <T extends Serializable> List<T> executeSQLQuery(String sql,
			Object[] values);

	/**
	 * 执行sql语句
	 * 
	 * @param sql
	 *            执行的SQL语句
	 * @param values
	 *            执行sql中的参数
	 * @return 处理结果
	 */
	public <T, ID extends Serializable> int executeSQL(String sql, ID... values);

	/**
	 * 取得Session信息
	 * 
	 * @return sesion对象
	 */
	public Session getSession();

	/**
	 * 保存或更新记录. 该方法保存或更新一个detached的实例
	 * 
	 * @param entity
	 *            : The entity to save or update.
	 * @return 处理结果
	 */
	public <T> int merge(T entity);
}
