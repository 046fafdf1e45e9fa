/*
 * Base for actions that read a JSON request string and answer with a uniform JSON response.
 * Incoming reqJsonStr is converted by Gson or json-lib into models; outgoing data goes into the
 * shared ResModel rm, which toResult serializes with Gson into resJsonStr and parses into
 * resJsonObj. Every returnJSONSUCCESS and returnJSONFAILURE overload resets all six rm fields
 * before setting its own, so nothing from an earlier call leaks into the next response, and all
 * return the result name "success"; the outcome travels only in the status field.
 */
package cn.caldemex.util.web;

import cn.caldemex.util.common.ConstantClass;
import cn.caldemex.util.model.PagerResModel;
import cn.caldemex.util.model.ReqModel;
import cn.caldemex.util.model.ResModel;
import cn.caldemex.util.model.echart.ECharsModel;
import cn.caldemex.util.model.highcharts.HighCharsModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * JSON 相应action基类
 */
public class GenericJSONAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * One logger per instance, named after this class even in subclasses.
	 */
	protected Logger logger = Logger.getLogger(GenericJSONAction.class);

	// 请求json字符串
	protected String reqJsonStr;
	
	public String getReqJsonStr() {
		return reqJsonStr;
	}
	
	public void setReqJsonStr(String reqJsonStr) {
		this.reqJsonStr = reqJsonStr;
	}

	// 返回json字符串
	protected String resJsonStr = "";
	/**
	 * Parsed form of resJsonStr, refreshed whenever a response is built.
	 */
	protected JSONObject resJsonObj;

	public String getResJsonStr() {
		return resJsonStr;
	}

	public void setResJsonStr(String resJsonStr) {
		this.resJsonStr = resJsonStr;
	}

	public JSONObject getResJsonObj() {
		return resJsonObj;
	}

	public void setResJsonObj(JSONObject resJsonObj) {
		this.resJsonObj = resJsonObj;
	}

	// 统一输出格式model
	@SuppressWarnings("rawtypes")
	public ResModel rm = new ResModel();
	
	@SuppressWarnings("rawtypes")
	public ResModel getRm() {
		return rm;
	}

	@SuppressWarnings("rawtypes")
	public void setRm(ResModel rm) {
		this.rm = rm;
	}

	/**
	 * 用gson简单对象转换
	 * @param json
	 * @param entityClass
	 * @return 转换后的对象，失败时返回null
	 */
	public Object fromJSON(String json, @SuppressWarnings("rawtypes") Class entityClass) {
		// Gson with default settings; malformed JSON or a type mismatch is logged and yields null,
		// so callers must handle null.
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, entityClass);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return null;
		}
	}

	public String toJSON(Object obj, @SuppressWarnings("rawtypes") Class entityClass) {
		try {
			Gson gson = new Gson();
			return gson.toJson(obj, entityClass);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return null;
		}
	}

	/**
	 * Reads the request body through fromJSON, which already catches its own errors and returns
	 * null.
	 */
	public Object fromRequest(@SuppressWarnings("rawtypes") Class entityClass) {
		try {
			return fromJSON(reqJsonStr, entityClass);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return null;
		}
	}

	public Object fromRequestToObject(@SuppressWarnings("rawtypes") Class entityClass) {
		try {
			// json-lib builds the bean through JSONObject instead of Gson; reqJsonStr must hold a
			// JSON object.
			return JSONObject.toBean(JSONObject.fromObject(reqJsonStr), entityClass);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return null;
		}
	}

	public Object fromRequestToList(@SuppressWarnings("rawtypes") Class entityClass) {
		try {
			// Expects reqJsonStr to hold a JSON array and converts each element to entityClass.
			return JSONArray.toCollection(JSONArray.fromObject(reqJsonStr), entityClass);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return null;
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ReqModel fromRequest(TypeToken type) {
		try {
			// A TypeToken keeps generic type arguments, such as ReqModel<List<X>>, that a plain
			// Class loses to erasure, letting Gson fill nested elements with the right type.
			final GsonBuilder builder = new GsonBuilder();
			final Gson gson = builder.create();
			return (ReqModel) gson.fromJson(reqJsonStr, type.getType());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return null;
		}
	}

	/**
	 * 返回JSONSTR以及JSONOBJ
	 * @return
	 */
	public String toResult(){
		try{
			// Serializes rm as declared type ResModel, then reparses the text so resJsonObj
			// mirrors resJsonStr; on error the failure is logged and null is returned.
			resJsonStr = toJSON(rm, ResModel.class);
			resJsonObj = JSONObject.fromObject(resJsonStr);
			return resJsonStr;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return null;
		}
	}
	
	/**
	 * 返回JSONSTR以及JSONOBJ
	 * @return
	 */
	public String toResult(PagerResModel prm){
		try{
			Gson gson = new Gson();
			// Serializes the given paging model instead of rm, leaving rm untouched.
			resJsonStr = gson.toJson(prm, PagerResModel.class);
			resJsonObj = JSONObject.fromObject(resJsonStr);
			return resJsonStr;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return null;
		}
	}

	/**
	 * 返回请求成功
	 * @return
	 */
	public String returnJSONSUCCESS(){
		// DZSUCCESS is the status the client reads; clearing every other field keeps a reused
		// action from sending stale data.
		rm.setStatus(ConstantClass.DZSUCCESS);
		rm.setMsg(null);
		rm.setDatas(null);
		rm.setHighCharsModel(null);
		rm.seteCharsModel(null);
		rm.seteCharsModelList(null);

		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}
	/**
	 * 返回请求成功
	 * @return
	 */
	public String returnJSONSUCCESS(String message){
		rm.setStatus(ConstantClass.DZSUCCESS);
		rm.setMsg(message);
		rm.setDatas(null);
		rm.setHighCharsModel(null);
		rm.seteCharsModel(null);
		rm.seteCharsModelList(null);
		
		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}

	/**
	 * 返回请求成功
	 * @param datas
	 * @return
	 */
	public String returnJSONSUCCESS(String message, List datas){
		// Both message and datas are sent, unlike the one-argument forms, which null the other.
		rm.setStatus(ConstantClass.DZSUCCESS);
		rm.setMsg(message);
		rm.setDatas(datas);
		rm.setHighCharsModel(null);
		rm.seteCharsModel(null);
		rm.seteCharsModelList(null);
		
		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}

	/**
	 * 返回请求成功
	 * @param datas
	 * @return
	 */
	public String returnJSONSUCCESS(List datas){
		rm.setStatus(ConstantClass.DZSUCCESS);
		rm.setMsg(null);
		rm.setDatas(datas);
		rm.setHighCharsModel(null);
		rm.seteCharsModel(null);
		rm.seteCharsModelList(null);
		
		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}
	
	/**
	 * Attaches one ECharsModel; the list variant below and the HighCharsModel variant each clear
	 * the other chart slots.
	 */
	public String returnJSONSUCCESS(List datas, ECharsModel eCharsModel){
		rm.setStatus(ConstantClass.DZSUCCESS);
		rm.setMsg(null);
		rm.setDatas(datas);
		rm.setHighCharsModel(null);
		rm.seteCharsModel(eCharsModel);
		rm.seteCharsModelList(null);
		
		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}	
	
	public String returnJSONSUCCESS(List datas, List<ECharsModel> eCharsModelList){
		rm.setStatus(ConstantClass.DZSUCCESS);
		rm.setMsg(null);
		rm.setDatas(datas);
		rm.setHighCharsModel(null);
		rm.seteCharsModel(null);
		rm.seteCharsModelList(eCharsModelList);
		
		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}	

	
	public String returnJSONSUCCESS(List datas, HighCharsModel highCharsModel){
		rm.setStatus(ConstantClass.DZSUCCESS);
		rm.setMsg(null);
		rm.setDatas(datas);
		rm.setHighCharsModel(highCharsModel);
		rm.seteCharsModel(null);
		rm.seteCharsModelList(null);
		
		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}
	

	/**
	 * 返回请求失败
	 * 
	 * @return
	 */
	public String returnJSONFAILURE(){
		// Failure clears datas and charts too, so the client gets only the DZFAILURE status and,
		// in the next overload, a message.
		rm.setStatus(ConstantClass.DZFAILURE);
		rm.setMsg(null);
		rm.setDatas(null);
		rm.setHighCharsModel(null);
		rm.seteCharsModel(null);
		rm.seteCharsModelList(null);
		
		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}

	public String returnJSONFAILURE(String message){
		rm.setStatus(ConstantClass.DZFAILURE);
		rm.setMsg(message);
		rm.setDatas(null);
		rm.setHighCharsModel(null);
		rm.seteCharsModel(null);
		rm.seteCharsModelList(null);
		
		toResult();
		resJsonObj = JSONObject.fromObject(resJsonStr);
		return "success";
	}
	
}
