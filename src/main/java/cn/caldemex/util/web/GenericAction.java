/*
 * Serves generic JSON endpoints on top of GenericPageAction: a file upload, a query driven by a
 * QueryReqModel, and returnDatas helpers that wrap results in the shared response. Every path ends
 * in returnJSONSUCCESS or returnJSONFAILURE, which fill the inherited response model and return
 * the result name.
 */
package cn.caldemex.util.web;

import cn.caldemex.util.model.QueryReqModel;
import cn.caldemex.util.model.echart.ECharsModel;
import cn.caldemex.util.model.highcharts.HighCharsModel;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;

@SuppressWarnings("unchecked")
public class GenericAction extends GenericPageAction{

	private static final long serialVersionUID = -6774366206470572454L;
	
	private String fileType;	// 上传文件类型
	private String id;
	private String columns;
	private InputStream excelStream;
	private String downloadFileName;
	
	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getColumns() {
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
	}
	
	public InputStream getExcelStream() {
		return excelStream;
	}

	public void setExcelStream(InputStream excelStream) {
		this.excelStream = excelStream;
	}

	public String getDownloadFileName() {
		return downloadFileName;
	}

	public void setDownloadFileName(String downloadFileName) {
		this.downloadFileName = downloadFileName;
	}
	
	/**
	 * 上传文件
	 * @return
	 */
	public String uploadFile() {
		HttpServletRequest request = getRequest();
		// The request must be Struts' multipart wrapper, so a non-multipart request fails here
		// with ClassCastException.
		MultiPartRequestWrapper multipartRequest = (MultiPartRequestWrapper) request; // 强制转换

		File[] files = multipartRequest.getFiles("iptUploadFile[]"); // 获取上传的文件（这里有可能是多个文件）
		String basePath = request.getSession().getServletContext().getRealPath(""); // 获取项目绝对路径
		
		// 获取上传文件原始名称
		String[] fileNames = multipartRequest.getFileNames("iptUploadFile[]"); // 因为传过来的是一个数组，所以也要定一个数组
		// 获取后缀名称
		String suffix = fileNames[0].substring(fileNames[0].lastIndexOf(".")+1);
		
		// Only the first file of iptUploadFile[] is stored; the suffix is the text after its
		// original name's last dot, or the whole name if it has no dot.
		String fileName = mgr.uploadFile(getId(), getFileType(), files[0], basePath, suffix);
		
		System.out.println(fileName);
		System.out.println(fileName.lastIndexOf("\\"));
		// Backslash separators become forward slashes before the name is sent back as a
		// one-element list.
		fileName = fileName.replace("\\", "/");
		System.out.println(fileName);
		System.out.println("111");
		
		return returnDatas(fileName);
	}
	
	
	public String find() {
		try{
			// 解析获取请求model
			QueryReqModel qrm = (QueryReqModel) fromJSON(reqJsonStr, QueryReqModel.class);
			
			// parseQuery must run before getHql and getParams are read, since it builds both; an
			// invalid condition throws and is reported as failure below.
			qrm.parseQuery();
			
			List tmp = mgr.find(qrm.getHql(), qrm.getParams());
			
			// 返回指定JSON String
			if (tmp != null && !tmp.isEmpty()) {
				// Only a non-empty result counts as success; no rows and errors both give the
				// failure response.
				return returnJSONSUCCESS(tmp);
			} else {
				return returnJSONFAILURE();
			}
		}catch(Exception e){
			e.printStackTrace();
			return returnJSONFAILURE();
		}		
	}

	public String findById(){
		return returnJSONFAILURE();
	}

	/**
	 * Overload choice is by static type: a value declared as List comes here, while one declared
	 * as Object goes to the next method and is wrapped again.
	 */
	public String returnDatas(List datas) {
		if(datas != null && !datas.isEmpty()){
			return returnJSONSUCCESS(datas);
		}else{
			return returnJSONFAILURE();
		}
	}
	public String returnDatas(Object datas) {
		if(datas != null){
			List tmp = new ArrayList();
			tmp.add(datas);
			return returnJSONSUCCESS(tmp);
		}else{
			return returnJSONFAILURE();
		}
	}
	
	public String returnDatas(Object datas, ECharsModel eCharsModel) {
		if(datas != null){
			List tmp = new ArrayList();
			tmp.add(datas);
			return returnJSONSUCCESS(tmp, eCharsModel);
		}else{
			return returnJSONFAILURE();
		}
	}


	public String returnDatas(Object datas, HighCharsModel highCharsModel) {
		if(datas != null){
			List tmp = new ArrayList();
			tmp.add(datas);
			return returnJSONSUCCESS(tmp, highCharsModel);
		}else{
			return returnJSONFAILURE();
		}
	}

}
