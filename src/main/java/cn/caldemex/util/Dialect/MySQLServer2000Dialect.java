/*
 * Extends Hibernate's SQL Server dialect and reports that it has no LIMIT support.
 */
package cn.caldemex.util.Dialect;

import org.hibernate.dialect.SQLServerDialect;

public class MySQLServer2000Dialect extends SQLServerDialect {
	
	public boolean supportsLimit() {
		return false;
	}
	
}
