// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseTypedElementInfo;

/** Written from its callers in this project: only the members that they use. */
public class SQLUtil {
  public static <R> R getJdbcTypeName(DatabaseTypedElementInfo p0) { return null; }
}
