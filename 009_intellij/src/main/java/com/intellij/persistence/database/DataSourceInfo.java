package com.intellij.persistence.database;

import java.util.List;
import javax.swing.Icon;

/** Written from its callers in this project: only the members that they use. */
public interface DataSourceInfo {
  default String getUniqueId() { return null; }
  default String getDatabaseProductName() { return null; }
  default String getDatabaseProductVersion() { return null; }
  default List<DatabaseSchemaInfo> getSchemas() { return null; }
  default List<DatabaseTableLongInfo> getTables() { return null; }
  default List<DatabaseProcedureInfo> getProcedures() { return null; }
  default Icon getIcon(int p0) { return null; }
}
