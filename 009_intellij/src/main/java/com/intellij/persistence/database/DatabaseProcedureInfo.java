// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database;

import com.intellij.sql.psi.SqlParameterDefinition;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface DatabaseProcedureInfo {
  default List<SqlParameterDefinition> getParameters() { return null; }
  default DatabaseTypedElementInfo getReturnType() { return null; }
  default String getSchema() { return null; }
  default String getCatalog() { return null; }
  default List<? extends java.lang.Object> getPrototypes() { return null; }
  default String getName() { return null; }
  default String getPackage() { return null; }
  default String getRemarks() { return null; }
  public interface Prototype {
  }
  public static class SimplePrototype<T0, T1> {
  }
  public static class DataSource {
  }
}
