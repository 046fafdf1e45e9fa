/*
 * Accumulates chart data for JSON output: x-axis categories as CategoriesModel objects or plain
 * strings, a list of SeriesModel series, and a list of ids. Each list starts empty, and the add
 * methods append to whichever list is current, including one supplied through a setter or the
 * three-list constructor.
 */
package cn.caldemex.util.model.highcharts;

import java.util.ArrayList;
import java.util.List;

public class HighCharsModel {
	
	private List<CategoriesModel> xAxisCategories = new ArrayList<CategoriesModel>();
	private List<String> xAxisStringCategories = new ArrayList<String>();
	private List<SeriesModel> series = new ArrayList<SeriesModel>();
	private List<String> idList = new ArrayList<String>();
	
	public HighCharsModel() {
		super();
	}

	
	/**
	 * The given lists are stored as passed, so later add calls write into the caller's lists;
	 * idList stays the fresh empty list.
	 */
	public HighCharsModel(List<CategoriesModel> xAxisCategories, List<String> xAxisStringCategories,
			List<SeriesModel> series) {
		super();
		this.xAxisCategories = xAxisCategories;
		this.xAxisStringCategories = xAxisStringCategories;
		this.series = series;
	}

	public void addXAxisCategories(CategoriesModel categories){
		xAxisCategories.add(categories);
	}
	
	public void addXAxisStringCategories(String categories){
		xAxisStringCategories.add(categories);
	}
	
	/**
	 * Each call wraps the name and data in a new SeriesModel; the overload below omits the name.
	 */
	public void addSeries(String seriesName, List<String> data){
		series.add(new SeriesModel(seriesName, data));
	}

	public void addSeries(List<String> data){
		series.add(new SeriesModel(data));
	}
	
	public void addIdList(String idList){
		this.idList.add(idList);
	}
	
	public List<String> getIdList() {
		return idList;
	}


	public void setIdList(List<String> idList) {
		this.idList = idList;
	}


	public List<String> getxAxisStringCategories() {
		return xAxisStringCategories;
	}


	public void setxAxisStringCategories(List<String> xAxisStringCategories) {
		this.xAxisStringCategories = xAxisStringCategories;
	}


	public List<CategoriesModel> getxAxisCategories() {
		return xAxisCategories;
	}


	public void setxAxisCategories(List<CategoriesModel> xAxisCategories) {
		this.xAxisCategories = xAxisCategories;
	}


	public List<SeriesModel> getSeries() {
		return series;
	}


	public void setSeries(List<SeriesModel> series) {
		this.series = series;
	}


	
}
