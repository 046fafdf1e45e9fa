/*
 * A generic Hibernate data access bean that runs every operation on the session bound to the
 * current context, taken from the injected SessionFactory. Write methods return 1 on success and
 * -1 when given a null entity or a null or empty list. Runtime failures are logged with the entity
 * class or query text and rethrown unchanged. Query methods bind the varargs values, in order, to
 * zero-based positional parameters before listing or executing.
 */
package cn.caldemex.util.dao.impl;

import cn.caldemex.util.dao.GenericDAO;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * <b>function:</b>实现通用的DAO操作类
 *
 * @param <T>
 * @param <ID>
 */
@Repository("genericDAOImpl")
public class Hibernate4GenericDAOImpl<T, ID extends Serializable> implements GenericDAO{
	
	protected Logger logger = Logger.getLogger(Hibernate4GenericDAOImpl.class);

	@Autowired
	private SessionFactory sessionFactory;

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public Session getSession() {
		// getCurrentSession returns the session bound to the current context, so all methods here
		// share that session and its transaction instead of opening their own.
		return sessionFactory.getCurrentSession();
	}

	protected Class<T> entityClass;

	/**
	 * The class is read once from the first type argument of the subclass's generic superclass and
	 * cached. For example, a subclass extending Hibernate4GenericDAOImpl<User, Long> yields User.
	 */
	protected Class getEntityClass() {
		if (entityClass == null) {
			entityClass = (Class) ((ParameterizedType) getClass()
					.getGenericSuperclass()).getActualTypeArguments()[0];
		}

		return entityClass;
	}

	@Override
	public <T> int save(T entity) {
		
		if (null == entity) {
			logger.error("save method err: entity is null");
			return -1;
		}
		
		try {
			// save makes the entity itself persistent and sets its generated id.
			getSession().save(entity);
		} catch (RuntimeException e) {
			logger.error("save entity err:" + entity.getClass().getName(), e);
			throw e;
		}
		
		return 1;
	}

	@Override
	public <T> int saveOrUpdate(T entity) {
		
		if (null == entity) {
			logger.error("saveOrUpdate method err: entity is null");
			return -1;
		}
		
		try {
			// The entity is inserted or updated depending on whether Hibernate treats it as
			// transient or detached, and it is attached to the session.
			getSession().saveOrUpdate(entity);
		} catch (RuntimeException e) {
			logger.error("saveOrUpdate entity err:" + entity.getClass().getName(), e);
			throw e;
		}
		
		return 1;
	}

	@Override
	public <T> int saveList(List<T> lst) {
		
		if (null == lst || lst.isEmpty()) {
			logger.error("saveList method err: entity list is null");
			return -1;
		}
		
		try {
			
			for(int i = 0; i < lst.size(); i ++){
				
				getSession().save(lst.get(i));
				// Because the test runs after each save, flushes happen after indexes 0, 50, 100
				// and so on, so a list of 120 is flushed three times here. The remaining rows go
				// out at the next flush.
				if (i % 50 == 0) { // Flush a batch of inserts and release memory:    
					getSession().flush();    
					// Clearing detaches the entities already saved, which stops the session cache
					// from growing with the whole list.
					getSession().clear();    
				}  				
			}
			
		} catch (RuntimeException e) {
			logger.error("saveList entity err:" + lst.getClass().getName(), e);
			throw e;
		}
		
		return 1;
	}

	@Override
	public <T> int update(T entity) {
		
		if (null == entity) {
			logger.error("update method err: entity is null");
			return -1;
		}
		
		try {		
			// merge copies the state onto a managed instance. The object passed in stays detached,
			// and the managed copy is discarded.
			getSession().merge(entity);
		} catch (RuntimeException e) {
			logger.error("update entity err:" + entity.getClass().getName(), e);
			throw e;
		}
		
		return 1;
	}

	@Override
	public <T> int delete(T entity) {
		
		if (null == entity) {
			logger.error("delete method err: entity is null");
			return -1;
		}
		
		try {		
			
			// Removal is scheduled in the session, and the DELETE runs at the next flush.
			getSession().delete(entity);
		} catch (RuntimeException e) {
			logger.error("delete entity err:" + entity.getClass().getName(), e);
			throw e;
		}
		
		return 1;
		
	}
	
	@Override
	public <T> int merge(T entity) {
		if (null == entity) {
			logger.error("merge method err: entity is null");
			return -1;
		}

		try {
			getSession().merge(entity);
		} catch (RuntimeException e) {
			logger.error("merge entity err:" + entity.getClass().getName(), e);
			throw e;
		}

		return 1;
	}

	@Override
	public <T, ID extends Serializable> int deleteById(Class<T> entityClass,
			ID id) {
		
		try {
			
			T entity = findById(entityClass, id);
			
			if (null == entity) {
				logger.error("delete entity by id err:" + entityClass.getName() + " Id:" + id.toString());				
			}
			
			// When no row matches, entity is null, so delete logs again and returns -1 instead of
			// throwing.
			return delete(entity);
			
		} catch (RuntimeException e) {
			logger.error("delete entity err:" + entityClass.getName() + " Id:" + id.toString(), e);
			throw e;
		}
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T, ID extends Serializable> T findById(Class<T> entityClass, ID id) {
		try {
			// get returns null when no row has this id.
			return (T) getSession().get(entityClass, id);
		} catch (RuntimeException re) {
			logger.error("findById err:" + entityClass.getName() + " Id:" + id.toString(), re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T, ID extends Serializable> List<T> find(String queryString,
			ID... values) {
		try {
			
			Query query = getSession().createQuery(queryString);
			
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					// Positions start at 0, so values[0] fills the first ? in the query.
					query.setParameter(i, values[i]);
				}
			}
			
			return query.list();
			
		} catch (RuntimeException re) {
			logger.error("find err:" + queryString, re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T, ID extends Serializable> List<T> findByPage(String hql,
			int firstRow, int maxRow, ID... values) {
		try {
			
			Query query = getSession().createQuery(hql);
			
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}

			// Both numbers are row offsets, so firstRow 40 with maxRow 20 returns result rows 41
			// to 60.
			query.setFirstResult(firstRow);
			query.setMaxResults(maxRow);
			return query.list();
			
		} catch (RuntimeException re) {
			logger.error("findByPage err HQL："+hql, re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Serializable> List<T> executeSQLQuery(String sql,
			Object... values) {
		try {
			SQLQuery query = getSession().createSQLQuery(sql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}		

			// Native rows come back as Object[] when several columns are selected, or as a single
			// value for one column.
			return query.list();
		} catch (RuntimeException re) {
			logger.error("executeSQLQuery err:" + sql, re);
			throw re;
		}
	}

	@Override
	public <T, ID extends Serializable> int executeSQL(String sql,
			ID... values) {
		try {
			SQLQuery query = getSession().createSQLQuery(sql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			query.executeUpdate();
			// The affected row count from executeUpdate is not used, so success always returns 1.
			return 1;
			
		} catch (RuntimeException re) {
			logger.error("executeSQL err:" + sql, re);			
			throw re;
		}
	}
}
