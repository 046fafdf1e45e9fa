/*
 * Gives every reply one shape: a status and message, a typed data list, and optional chart data
 * for Highcharts, one ECharts chart or several.
 */
package cn.caldemex.util.model;

import cn.caldemex.util.model.echart.ECharsModel;
import cn.caldemex.util.model.highcharts.HighCharsModel;

import java.util.List;

/**
 * 统一输出格式model
 */
public class ResModel<T> {
	/** 状态：1 成功，-1 失败 */
	private int status;
	/** 信息 */
	private String msg;
	/** 数据 */
	private List<T> datas;
	/** Highcharts图表数据 */
	private HighCharsModel highCharsModel;
	/** ECharts图表数据 */
	private ECharsModel eCharsModel;
	/** 多个ECharts图表数据 */
	private List<ECharsModel> eCharsModelList;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<T> getDatas() {
		return datas;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}

	public HighCharsModel getHighCharsModel() {
		return highCharsModel;
	}

	public void setHighCharsModel(HighCharsModel highCharsModel) {
		this.highCharsModel = highCharsModel;
	}

	/**
	 * The lower-case e after get keeps the bean property name eCharsModel, matching the field;
	 * bean introspection would read a getECharsModel as a property named ECharsModel.
	 */
	public ECharsModel geteCharsModel() {
		return eCharsModel;
	}

	public void seteCharsModel(ECharsModel eCharsModel) {
		this.eCharsModel = eCharsModel;
	}

	/**
	 * Named the same way, so bean tools see the property eCharsModelList.
	 */
	public List<ECharsModel> geteCharsModelList() {
		return eCharsModelList;
	}

	public void seteCharsModelList(List<ECharsModel> eCharsModelList) {
		this.eCharsModelList = eCharsModelList;
	}

}
