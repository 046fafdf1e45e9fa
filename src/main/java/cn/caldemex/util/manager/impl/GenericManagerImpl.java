package cn.caldemex.util.manager.impl;

import cn.caldemex.util.common.ConstantClass;
import cn.caldemex.util.dao.GenericDAO;
import cn.caldemex.util.fileoperate.FileOperator;
import cn.caldemex.util.manager.GenericManager;
import cn.caldemex.util.model.PagerQueryReqModel;
import cn.caldemex.util.model.PagerResModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 通用实现类，业务层适用
 */
@Transactional
@Service("genericMgr")
public class GenericManagerImpl implements GenericManager {
	protected Logger logger = Logger.getLogger(GenericManagerImpl.class);
	@Resource(name = "genericDAOImpl")
	protected GenericDAO dao;
	
	/**
	 * 保存
	 * @param entity
	 * @return
	 */
	@Override
	public <T> int save(T entity) {
		return dao.save(entity);
	}
	
	
	/**
	 * 保存或更新
	 * @param entity
	 * @return
	 */
	@Override
	public <T> int saveOrUpdate(T entity) {
		return dao.saveOrUpdate(entity);
	}
	
	/**
	 * 批量保存对象
	 * @param list
	 * @return
	 */
	@Override
	public <T> int saveList(List<T> list) {
		return dao.saveList(list);
	}

	/**
	 * 更新
	 * @param entity
	 * @return
	 */
	@Override
	public <T> int update(T entity) {
		return dao.update(entity);
	}

	/**
	 * 删除
	 * @param entity
	 * @return
	 */
	@Override
	public <T> int delete(T entity) {
		return dao.delete(entity);
	}

	/**
	 * 根据主键删除
	 * @param entityClass
	 * @param id
	 * @return
	 */
	@Override
	public <T, ID extends Serializable> int deleteById(Class<T> entityClass, ID id) {
		return dao.deleteById(entityClass, id);
	}

	/**
	 * 根据主键查询对象
	 * @param entityClass
	 * @param id
	 * @return
	 */
	@Override
	public <T, ID extends Serializable> T findById(final Class<T> entityClass,
		final ID id) {
		return dao.findById(entityClass, id);
	}

	/**
	 * 查找对象，Hql方式
	 * @param queryString
	 * @param values
	 * @return
	 */
	@Override
	public <T, ID extends Serializable> List<T> find(String queryString, ID... values) {
		return dao.find(queryString, values);
	}

	/**
	 * 根据查询条件封装类PagerQueryReqModel跳转页面
	 * @param pm
	 * @param classType 需要得到的结果类型
	 * @return
	 */
	@Override
	public PagerResModel goPage(PagerQueryReqModel pm, Class classType) {
		PagerResModel prm=new PagerResModel();
		// pageNum -1 marks a request model whose page was never set.
		if(pm==null||pm.getPageNum()==-1){
			prm.setStatus(ConstantClass.DZFAILURE);
			logger.error("pm is null or pagerNum is not init");
			return prm;
		}
		pm.setClassType(classType);
		return goPage(pm);
	}
	
	/**
	 * 根据查询条件封装类PagerQueryReqModel跳转页面
	 * @param pm 
	 * @return
	 */
	@Override
	public PagerResModel goPage(PagerQueryReqModel pm) {
		PagerResModel prm=new PagerResModel();
		if(pm==null||pm.getPageNum()==-1){
			prm.setStatus(ConstantClass.DZFAILURE);
			logger.error("pm is null or pagerNum is not init");
			return prm;
		}
		pm.parseQuery();
		if(pm.getHql()==null||pm.getHql().equals("")){
			prm.setStatus(ConstantClass.DZFAILURE);
			logger.error("hql is null");
			return prm;
		}
		// Only the part before the first lowercase "order by" is counted, since ordering does not
		// matter for a count. For example, "from A a where a.x=? order by a.id" becomes "select
		// count(*) from A a where a.x=?".
		String s = pm.getHql().split("order by")[0];
		List tmp=find("select count(*) "+s,pm.getParams());
		prm.setRowsPerPage(pm.getRowsPerPage());
		// An HQL count comes back as a one-element list holding a Long. A null list is treated as
		// zero rows.
		prm.setMaxRowCount(tmp==null?0:((Long)tmp.get(0)).intValue());
		// Ceiling division. With 45 rows at 20 per page this gives 2, and the remainder of 5 lifts
		// it to 3. rowsPerPage must not be 0, or this throws ArithmeticException.
		prm.setMaxPageCount(prm.getMaxRowCount()/prm.getRowsPerPage());
		if(prm.getMaxRowCount()%prm.getRowsPerPage()>0){
			prm.setMaxPageCount(prm.getMaxPageCount()+1);
		}
		prm.setStatus(ConstantClass.DZSUCCESS);
		// Rejections set status -1 with msg "1" for no rows, "2" for a page below 1 other than the
		// last-page marker -2, and "3" for a page past the last. goPrev/goNext rely on "2" and "3"
		// to signal they ran off either end.
		if(prm.getMaxRowCount()==0){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("1");
			return prm;
		}
		
		if(pm.getPageNum()<1&&pm.getPageNum()!=-2){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("2");
			return prm;
		}
		
		if(pm.getPageNum()>prm.getMaxPageCount()){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("3");
			return prm;
		}
		
		// -2 表示末页
		if(pm.getPageNum()==-2){
			pm.setPageNum(prm.getMaxPageCount());
		}
		
		prm.setCurrentPage(pm.getPageNum());
		// Page 3 at 20 per page gives firstRow 40 and maxRow 60. With 45 rows, maxRow is clipped
		// to 45.
		int firstRow=(pm.getPageNum()-1)*pm.getRowsPerPage();
		int maxRow=pm.getPageNum()*pm.getRowsPerPage();
		maxRow=maxRow>prm.getMaxRowCount()?prm.getMaxRowCount():maxRow;
		prm.setFirstRow(firstRow);
		prm.setMaxRow(maxRow);
		try {
			// The page size is passed as the count argument, not maxRow, so the last page may ask
			// for more rows than remain.
			prm.setDatas(findByPage(pm.getHql(),firstRow,pm.getRowsPerPage(),pm.getParams()));
			prm.setStatus(ConstantClass.DZSUCCESS);
		}catch(Exception e){
			logger.error(e);
			e.printStackTrace();
			prm.setStatus(ConstantClass.DZFAILURE);
		}finally{
			// Returning from finally means prm is always returned. A failed query leaves status -1
			// and no datas.
			return prm;
		}
	}

	/**
	 * 根据查询条件封装类PagerQueryReqModel跳到首页，其它条件不变
	 * @param pm
	 * @return
	 */
	@Override
	public PagerResModel goFirstPage(PagerQueryReqModel pm) {
		pm.setPageNum(1);
		return goPage(pm);
	}

	/**
	 * 根据查询条件封装类PagerQueryReqModel跳到末页，其它条件不变
	 * @param pm
	 * @return
	 */
	@Override
	public PagerResModel goLastPage(PagerQueryReqModel pm) {
		pm.setPageNum(-2);
		return goPage(pm);
	}

	/**
	 * 根据查询条件封装类PagerQueryReqModel跳到上一页，其它条件不变
	 * @param pm
	 * @return
	 */
	@Override
	public PagerResModel goPrePage(PagerQueryReqModel pm) {
		pm.setPageNum(pm.getPageNum()-1);
		return goPage(pm);
	}

	/**
	 * 根据查询条件封装类PagerQueryReqModel跳到下一页，其它条件不变
	 * @param pm
	 * @return
	 */
	@Override
	public PagerResModel goNextPage(PagerQueryReqModel pm) {
		pm.setPageNum(pm.getPageNum()+1);
		return goPage(pm);
	}

	/**
	 * 分页查询，Hql方式
	 * @param hql
	 * @param firstRow
	 * @param maxRow
	 * @param values
	 * @return
	 */
	@Override
	public <T, ID extends Serializable> List<T> findByPage(String hql, int firstRow,
		int maxRow, ID... values) {
		return dao.findByPage(hql,firstRow,maxRow,values);
	}

	/**
	 * 根据Hql跳转页面，每页20条
	 * @param pageNum
	 * @param hql
	 * @param values
	 * @return
	 */
	@Override
	public <ID extends Serializable> PagerResModel goPage(int pageNum, String hql,
		ID... values) {
		// The default page size is 20 rows.
		return goPage(pageNum,ConstantClass.ROWS_PER_PAGE,hql,values);
	}
	
	/**
	 * 根据Hql跳转页面
	 * @param pageNum
	 * @param rowsPerPage
	 * @param hql
	 * @param values
	 * @return
	 */
	@Override
	public <ID extends Serializable> PagerResModel goPage(int pageNum, int rowsPerPage,
		String hql, ID... values) {
		PagerResModel prm=new PagerResModel();
		if(hql==null||hql.equals("")){
			prm.setStatus(ConstantClass.DZFAILURE);
			logger.error("hql is not inited");
			return prm;
		}
		
		System.out.println(hql);
		// For an HQL with a select clause, the selected expression is counted. For example,
		// "select a.n from A a" becomes "select count( a.n ) from  A a". Everything after the first
		// whole word "from" is kept.
		String s = hql.split("order by")[0];
		String t = "*";
		if(s.startsWith("select")){
			String[] ss = s.split("\\bfrom\\b", 2);
			s="from " + ss[1];
			t = ss[0].split("select", 2)[1];
		}
		List tmp=find("select count("+ t +") "+s,values);
		prm.setRowsPerPage(rowsPerPage);
		prm.setMaxRowCount(tmp==null?0:((Long)tmp.get(0)).intValue());
		prm.setMaxPageCount(prm.getMaxRowCount()/prm.getRowsPerPage());
		if(prm.getMaxRowCount()%prm.getRowsPerPage()>0){
			prm.setMaxPageCount(prm.getMaxPageCount()+1);
		}
		prm.setStatus(ConstantClass.DZSUCCESS);
		if(prm.getMaxRowCount()==0){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("1");
			return prm;
		}
		
		if(pageNum<1){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("2");
			return prm;
		}
		
		if(pageNum>prm.getMaxPageCount()){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("3");
			return prm;
		}
		
		prm.setCurrentPage(pageNum);
		int firstRow=(pageNum-1)*rowsPerPage;
		int maxRow=pageNum*rowsPerPage;
		maxRow=maxRow>prm.getMaxRowCount()?prm.getMaxRowCount():maxRow;
		prm.setFirstRow(firstRow);
		prm.setMaxRow(maxRow);
		try {
			prm.setDatas(findByPage(hql,firstRow,rowsPerPage,values));
			prm.setStatus(ConstantClass.DZSUCCESS);
		}catch(Exception e){
			logger.error(e);
			e.printStackTrace();
			prm.setStatus(ConstantClass.DZFAILURE);
		}finally{
			return prm;
		}
	}
	
	/**
	 * 内存数据分页，每页10条
	 * @param dataList 内存分页数据集合
	 * @param pageNum 跳转页码
	 * @return
	 */
	@Override
	public PagerResModel goPage(List dataList, int pageNum) {
		// The default page size is 10 rows.
		return goPage(dataList,pageNum,10);
	}
	
	/**
	 * 内存数据分页
	 * @param dataList 内存分页数据集合
	 * @param pageNum 跳转页码
	 * @param rowsPerPage 每页记录数
	 * @return
	 */	
	@Override
	public PagerResModel goPage(List dataList, int pageNum, int rowsPerPage) {
		PagerResModel prm=new PagerResModel();
		if(dataList==null||dataList.isEmpty()){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("1");
			return prm;
		}
		prm.setRowsPerPage(rowsPerPage);
		prm.setMaxRowCount(dataList.size());
		prm.setMaxPageCount(prm.getMaxRowCount()/prm.getRowsPerPage());
		if(prm.getMaxRowCount()%prm.getRowsPerPage()>0){
			prm.setMaxPageCount(prm.getMaxPageCount()+1);
		}
		prm.setStatus(ConstantClass.DZSUCCESS);
		
		// Any page below 1 is rejected here, including -2, so the last-page shortcut does not
		// apply to in-memory lists.
		if(pageNum<1){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("2");
			return prm;
		}
		
		if(pageNum>prm.getMaxPageCount()){
			prm.setStatus(ConstantClass.DZFAILURE);
			prm.setMsg("3");
			return prm;
		}		
		
		prm.setCurrentPage(pageNum);
		int firstRow=(pageNum-1)*rowsPerPage;
		int maxRow=pageNum*rowsPerPage;
		maxRow=maxRow>prm.getMaxRowCount()?prm.getMaxRowCount():maxRow;
		prm.setFirstRow(firstRow);
		prm.setMaxRow(maxRow);
		try {
			// subList is start-inclusive and end-exclusive. With 25 items at 10 per page, page 3
			// yields indices 20 to 24. The returned list is a view backed by dataList.
			prm.setDatas(dataList.subList(firstRow, maxRow));
			prm.setStatus(ConstantClass.DZSUCCESS);
		}catch(Exception e){
			logger.error(e);
			e.printStackTrace();
			prm.setStatus(ConstantClass.DZFAILURE);
		}finally{
			return prm;
		}
	}

	/**
	 * 执行SQLQuery
	 * @param sqlQueryString
	 * @param values
	 * @return
	 */
	@Override
	public <T extends Serializable> List<T> executeSQLQuery(String sqlQueryString,
		Object... values) {
		return dao.executeSQLQuery(sqlQueryString,values);
	}

	/**
	 * 执行HQL或者SQL
	 * @param queryString
	 * @param values
	 * @return
	 */
	@Override
	public <T, ID extends Serializable> int executeSQL(String queryString, ID... values) {
		return dao.executeSQL(queryString,values);
	}

	/**
	 * 保存或更新
	 * @param entity
	 * @param logicPKeyName 逻辑主键成员字段名
	 * @param serviceKeys 服务键字段名
	 * @return
	 */
	@Override
	public <T, ID extends Serializable> int saveOrUpdate(T entity,String logicPKeyName,String serviceKeys){
		Class classType=entity.getClass();
		String className=classType.getName();
		StringBuffer hql=new StringBuffer("from ");
		// "0=0" lets every key append " and ..." without handling the first one separately.
		hql.append(className).append(" where 0=0");
		
		// serviceKeys is a comma-separated list of field names. Each name must have a public
		// getter named get plus the name with its first letter upper-cased.
		String id[]=serviceKeys.split(",");
		Serializable values[]=new Serializable[id.length];
		
		for(int i=0;i<id.length;i++){
			hql.append(" and ").append(id[i]).append("=?");
			String methodName="get"+id[i].substring(0, 1).toUpperCase()+id[i].substring(1);
			try {
				Method method=classType.getMethod(methodName);
				// The key is bound with its own type. A getter that cannot be found or invoked
				// returns -1.
				values[i]=(Serializable)method.invoke(entity);
			} catch (NoSuchMethodException | InvocationTargetException | IllegalArgumentException
				| IllegalAccessException e) {
				return -1;
			}
		}
		String getMethodName="get"+logicPKeyName.substring(0, 1).toUpperCase()+logicPKeyName.substring(1);
		String setMethodName="set"+logicPKeyName.substring(0, 1).toUpperCase()+logicPKeyName.substring(1);
		List tmp=dao.find(hql.toString(), values);
		try {
			if(tmp!=null&&!tmp.isEmpty()){
				// Only the first match is used. Its key is copied onto entity so that update
				// targets the existing row.
				T t=(T) tmp.get(0);
				Method method=classType.getMethod(getMethodName);
				Object idValue=method.invoke(t);
				// The logical key's setter must take an Integer.
				method=classType.getMethod(setMethodName,Integer.class);
				method.invoke(entity, idValue);
				return dao.update(entity);
			}else{
				return dao.save(entity);
			}
		} catch (NoSuchMethodException | InvocationTargetException | IllegalArgumentException
			| IllegalAccessException e) {
			
		}
		// -1 is returned when a getter or setter for a key cannot be found or invoked.
		return -1;
	}

	/**
	 * 保存或更新（附带其它条件）
	 * @param entity
	 * @param logicPKeyName 逻辑主键成员字段名
	 * @param serviceKeys 服务键字段名
	 * @param queryStr 追加的HQL条件
	 * @param queryValues
	 * @return
	 */
	@Override
	public <T, ID extends Serializable> int saveOrUpdate(T entity, String logicPKeyName, String serviceKeys,String queryStr,
		ID... queryValues) {
		Class classType=entity.getClass();
		String className=classType.getName();
		StringBuffer hql=new StringBuffer("from ");
		hql.append(className).append(" where 0=0");
		
		String id[]=serviceKeys.split(",");
		Serializable values[]=new Serializable[id.length+queryValues.length];
		
		for(int i=0;i<id.length;i++){
			hql.append(" and ").append(id[i]).append("=?");
			String methodName="get"+id[i].substring(0, 1).toUpperCase()+id[i].substring(1);
			try {
				Method method=classType.getMethod(methodName);
				values[i]=(Serializable)method.invoke(entity);
			} catch (NoSuchMethodException | InvocationTargetException | IllegalArgumentException
				| IllegalAccessException e) {
				return -1;
			}
		}
		if(queryStr!=null&&!queryStr.equals("")){
			// queryStr is appended with no separator, so it must start with a space and its own
			// "and ...".
			hql.append(queryStr);
		}
		String getMethodName="get"+logicPKeyName.substring(0, 1).toUpperCase()+logicPKeyName.substring(1);
		String setMethodName="set"+logicPKeyName.substring(0, 1).toUpperCase()+logicPKeyName.substring(1);
		System.arraycopy(queryValues, 0, values, id.length, queryValues.length);
		List tmp=dao.find(hql.toString(), values);
		try {
			if(tmp!=null&&!tmp.isEmpty()){
				T t=(T) tmp.get(0);
				Method method=classType.getMethod(getMethodName);
				Object idValue=method.invoke(t);
				method=classType.getMethod(setMethodName,Integer.class);
				method.invoke(entity, idValue);
				return dao.update(entity);
			}else{
				return dao.save(entity);
			}
		} catch (NoSuchMethodException | InvocationTargetException | IllegalArgumentException
			| IllegalAccessException e) {
			
		}
		return -1;
	}
	
	
	/**
	 * 上传文件
	 * @param id
	 * @param fileType 文件类型
	 * @param file 要上传的文件
	 * @param basePath 基础路径
	 * @param path 上传路径 相对路径
	 * @param suffix 后缀
	 * @return
	 */
	@Override
	public String uploadFile(String id,String fileType,File file,String basePath,String path,String suffix){
		String resultMsg="上传成功";
		try {
			// The name has millisecond resolution. A name that is already taken is not overwritten
			// and the upload fails.
			String fileName=fileType + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())+"." + suffix;
			String dir=basePath+ConstantClass.FILE_SEPARATOR+path;
			File base=new File(basePath+ConstantClass.FILE_SEPARATOR);
			// Canonical paths resolve ".." and links, so path and fileName cannot place the file
			// outside basePath.
			if(!isWithin(base,new File(dir))||!isWithin(base,new File(dir,fileName))){
				throw new IOException("invalid upload path: "+path+ConstantClass.FILE_SEPARATOR+fileName);
			}
			String status=FileOperator.uploadFile(dir,new FileInputStream(file),fileName);
			if(!"success".equals(status)){
				throw new IOException(status+": "+fileName);
			}
			logger.info(basePath+ConstantClass.FILE_SEPARATOR+path+ConstantClass.FILE_SEPARATOR+fileName);
			// On success the path relative to basePath is returned. Any failure returns the
			// literal "上传失败", so callers tell the cases apart by value.
			return path+ConstantClass.FILE_SEPARATOR+fileName;
		} catch (Exception e) {
			e.printStackTrace();
			resultMsg="上传失败";
		}
		return resultMsg;
	}

	private boolean isWithin(File base, File target) throws IOException {
		// Path.startsWith compares whole name elements, so a sibling directory that merely shares
		// a prefix with base does not count as inside it.
		return target.getCanonicalFile().toPath().startsWith(base.getCanonicalFile().toPath());
	}


	/**
	 * 上传文件
	 * @param id
	 * @param fileType
	 * @param file
	 * @param basePath
	 * @param suffix
	 * @return
	 */
	@Override
	public String uploadFile(String id, String fileType, File file,
		String basePath, String suffix) {
		// Files go under "upload/<fileType>", or "upload/default" when fileType is null or empty.
		String path=ConstantClass.BASE_PATH+ConstantClass.FILE_SEPARATOR;
		if(fileType!=null&&!fileType.equals("")){
			path+=fileType;
		}else{
			path+=ConstantClass.UPLOAD_DEFAULT;
		}
		System.out.println(path);
		System.out.println(ConstantClass.FILE_SEPARATOR);
		System.out.println("\\");
		System.out.println("/");
		try {
			return uploadFile(id, fileType, file, basePath, path,suffix);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "上传失败";
	}
}
