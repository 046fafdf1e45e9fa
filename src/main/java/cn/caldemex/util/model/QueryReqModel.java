/*
 * Turns field/operator/value conditions and an optional order clause into a rewritten HQL string
 * plus bind values. Callers set hql, and optionally classType and orderByStr, call parseQuery
 * once, then read getHql and getParams. Numeric values are written straight into the query and the
 * others are bound as ? parameters, all appended after a "where 0=0" anchor.
 */
package cn.caldemex.util.model;

import java.lang.reflect.Field;
import java.util.List;

@SuppressWarnings("rawtypes")
public class QueryReqModel extends ReqModel<List<QueryModel>> {
	/** 字段名：以点连接的标识符 */
	private static final String FIELD_NAME = "[\\p{L}_$][\\p{L}\\d_$]*(\\.[\\p{L}_$][\\p{L}\\d_$]*)*";
	/** 排序项：字段名，可带asc或desc */
	private static final String ORDER_ITEM = FIELD_NAME + "(\\s+(?i:asc|desc))?";
	/**
	 * When set, field types read from this class decide which condition values must be numeric.
	 */
	private Class<?> classType;
	/**
	 * Input query, replaced by the rewritten one; it must be non-null when parseQuery runs.
	 */
	private String hql;
	private String orderByStr;
	/**
	 * Bind values for the added ? placeholders; null until parseQuery runs.
	 */
	private String[] params;

	public Class getClassType() {
		return classType;
	}

	public void setClassType(Class classType) {
		this.classType = classType;
	}

	public String getHql() {
		return hql;
	}

	public void setHql(String hql) {
		this.hql = hql;
	}

	public String getOrderByStr() {
		return orderByStr;
	}

	public void setOrderByStr(String orderByStr) {
		this.orderByStr = orderByStr;
	}

	public String[] getParams() {
		return params;
	}

	public void parseQuery() {
		// Where
		StringBuffer sb = new StringBuffer();
		String[] params = {};

		// 删除参数中无效数据，数值类型的条件直接拼入语句
		if (getParam() != null && !getParam().isEmpty()) {
			// Walks backwards so removing index i never shifts an unvisited condition; incomplete
			// conditions are dropped, and an invalid name or operator aborts the whole call.
			for (int i = getParam().size() - 1; i >= 0; i--) {
				QueryModel qm = getParam().get(i);
				if (qm.getFieldName() == null || qm.getFieldName().equals("") || qm.getOper() == null
						|| qm.getOper().equals("") || qm.getValue() == null || qm.getValue().equals("")) {
					getParam().remove(i);
				} else if (!qm.getFieldName().matches(FIELD_NAME) || !qm.getOper().matches("=|<>|!=|>|>=|<|<=|like|contain")) {
					throw new IllegalArgumentException("invalid condition: " + qm.getFieldName() + " " + qm.getOper());
				} else {
					try {
						boolean checkType = false;

						if (classType != null) {
							Field field = classType.getDeclaredField(qm.getFieldName());
							Class<?> fieldType = field.getType();
							if (fieldType == int.class || fieldType == Integer.class) {
								Integer.parseInt(qm.getValue());
								checkType = true;
							} else if (fieldType == double.class || fieldType == Double.class) {
								Double.parseDouble(qm.getValue());
								checkType = true;
							}
						} else {
							// Without classType, names ending in id, Id, ID or status are treated
							// as integer fields; for example status with value 2 becomes " and
							// status = 2".
							if (qm.getFieldName().endsWith("id") || qm.getFieldName().endsWith("Id")
									|| qm.getFieldName().endsWith("ID") || qm.getFieldName().endsWith("status")) {

								Integer.parseInt(qm.getValue());
								checkType = true;
							}
						}

						if (checkType) {
							if (qm.getOper().equals("=") || qm.getOper().equals("<>") || qm.getOper().equals("!=")
									|| qm.getOper().equals(">") || qm.getOper().equals(">=") || qm.getOper().equals("<")
									|| qm.getOper().equals("<=")) {
								sb.append(" and " + qm.getFieldName() + " " + qm.getOper() + " " + qm.getValue());
							} else if (qm.getOper().equals("like")) {
								sb.append(" and " + qm.getFieldName() + " like '" + qm.getValue() + "%'");
							} else if (qm.getOper().equals("contain")) {
								sb.append(" and " + qm.getFieldName() + " like '%" + qm.getValue() + "%'");
							}

							// Inlined conditions leave the list; a NumberFormatException skips
							// this removal, so that value is bound as a string instead.
							getParam().remove(i);
						}

					} catch (NoSuchFieldException e) {
						// A field not declared on classType itself, such as an inherited one,
						// leaves the condition in the list to be bound as a string.
						e.printStackTrace();
					} catch (NumberFormatException e) {
						// 非数值按字符串参数绑定
					}
				}
			}

			if (getParam().size() > 0) {
				params = new String[getParam() == null ? 0 : getParam().size()];

				for (int i = 0; i < getParam().size(); i++) {
					QueryModel qm = getParam().get(i);

					if (qm.getFieldName() == null || qm.getFieldName().equals("") || qm.getOper() == null
							|| qm.getOper().equals("") || qm.getValue() == null || qm.getValue().equals("")) {
						continue;
					}

					if (qm.getOper().equals("=") || qm.getOper().equals("<>") || qm.getOper().equals("!=")
							|| qm.getOper().equals(">") || qm.getOper().equals(">=") || qm.getOper().equals("<")
							|| qm.getOper().equals("<=")) {
						sb.append(" and " + qm.getFieldName() + " " + qm.getOper() + " ?");
						// params keeps the list's index, so the i-th value matches the i-th
						// placeholder appended here.
						params[i] = qm.getValue();
					} else if (qm.getOper().equals("like")) {
						sb.append(" and " + qm.getFieldName() + " " + qm.getOper() + " ?");
						// like matches a prefix: value ab binds as ab%, while contain below binds
						// %ab%.
						params[i] = qm.getValue() + "%";
					} else if (qm.getOper().equals("contain")) {
						sb.append(" and " + qm.getFieldName() + " like ?");
						params[i] = "%" + qm.getValue() + "%";
					}
				}

			}
		}

		// Order by
		String[] statement = this.hql.split("order by");
		// Example: "from D where a=? order by a" splits into "from D " and " a=? ", giving "from D
		// where 0=0" plus the new conditions plus " and  a=? "; the 0=0 lets every added condition
		// start with and.
		String[] tmp = statement[0].split("where");
		if (tmp.length > 1) {
			this.hql = tmp[0] + " where 0=0" + sb.toString() + " and " + tmp[1];
		} else {
			this.hql = tmp[0] + " where 0=0" + sb.toString();
		}

		if(orderByStr != null && !"".equals(orderByStr)){
			// Accepts comma-separated field names, each optionally followed by asc or desc, after
			// any "order by" text is removed; "name desc, id" passes.
			if (!orderByStr.replace("order by", "").matches("\\s*" + ORDER_ITEM + "(\\s*,\\s*" + ORDER_ITEM + ")*\\s*")) {
				throw new IllegalArgumentException("invalid order by: " + orderByStr);
			}
			this.hql=this.hql+" order by "+ orderByStr.replace("order by", "");
		}else{
			// Otherwise the order clause cut from the original hql is appended again unchanged.
			if (statement.length > 1) {
				this.hql = this.hql + " order by " + statement[1];
			}
		}
		
		this.params = params;
	}

	public static void main(String[] args) {
		String hql = "from D0101 where bmdm=? order by bmdm";
		String[] tmp = hql.split("where");
		if (tmp.length > 1) {
			System.out.println(tmp[0] + " where  and " + "dsfsdfdf" + tmp[1]);
		} else {
			System.out.println(tmp[0] + " where 0=0" + " and " + "dsfsdfdf");
		}

	}
}
