/*
 * Holds what an ECharts chart needs: a title, legend names, x-axis categories and the data series,
 * reusing the Highcharts SeriesModel.
 */
package cn.caldemex.util.model.echart;

import cn.caldemex.util.model.highcharts.SeriesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ECharts图表数据：标题、图例、X轴分类、数据列
 */
public class ECharsModel {
	private String title;
	/**
	 * The lists start empty, so callers can add through the getters without calling a setter
	 * first; a setter replaces the list outright and also accepts null.
	 */
	private List<String> legendData = new ArrayList<String>();
	private List<String> xAxisData = new ArrayList<String>();
	private List<SeriesModel> series = new ArrayList<SeriesModel>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getLegendData() {
		return legendData;
	}

	public void setLegendData(List<String> legendData) {
		this.legendData = legendData;
	}

	public List<String> getxAxisData() {
		return xAxisData;
	}

	public void setxAxisData(List<String> xAxisData) {
		this.xAxisData = xAxisData;
	}

	public List<SeriesModel> getSeries() {
		return series;
	}

	public void setSeries(List<SeriesModel> series) {
		this.series = series;
	}

}
