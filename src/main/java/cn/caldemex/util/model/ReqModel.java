/*
 * Wraps one request parameter of any type for passing as a unit.
 */
package cn.caldemex.util.model;

/**
 * 请求model
 */
public class ReqModel<T> {
	/** 请求参数 */
	private T param;

	public T getParam() {
		return param;
	}

	public void setParam(T param) {
		this.param = param;
	}

}
