/*
 * Holds one autocomplete entry as a pair of strings, lebal and value, set through either
 * constructor or the setters and read back by the getters.
 */
package cn.caldemex.util.model;

public class AutoCompleteModel {
	private String lebal;
	private String value;

	public AutoCompleteModel() {
		super();
	}

	public AutoCompleteModel(String lebal, String value) {
		super();
		this.lebal = lebal;
		this.value = value;
	}

	public String getLebal() {
		return lebal;
	}

	public void setLebal(String lebal) {
		this.lebal = lebal;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
