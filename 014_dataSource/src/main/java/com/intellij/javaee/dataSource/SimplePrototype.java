// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseParameterInfo;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class SimplePrototype<T0, T1> {
  public Object returnType;
  public List<DatabaseParameter> parameters;
  public static <R> R create(DatabaseParameterInfo p0, Object p1) { return null; }
}
