/*
 * Base for Struts2 actions, giving each one the shared genericMgr manager bean and the current
 * servlet request.
 */
package cn.caldemex.util.web;

import cn.caldemex.util.manager.GenericManager;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

import com.opensymphony.xwork2.ActionSupport;

/**
 * action基类
 */
public class BaseAction extends ActionSupport {
	private static final long serialVersionUID = 1L;

	@Resource(name = "genericMgr")
	protected GenericManager mgr;

	/**
	 * Reads the request from Struts' per-thread action context, so it has meaning only while an
	 * action is handling a request.
	 */
	public HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

}
