/*
 * Every member except getName has a default that returns null, so an implementation needs only the
 * name, and callers must treat null as absent for the product details, schemas, tables, procedures
 * and icon.
 */
package com.intellij.persistence.database;

import java.util.List;
import javax.swing.Icon;

/** Written from its callers in this project: only the members that they use. */
public interface DataSourceInfo {
  String getName();
  default String getUniqueId() { return null; }
  default String getDatabaseProductName() { return null; }
  default String getDatabaseProductVersion() { return null; }
  default List<? extends DatabaseSchemaInfo> getSchemas() { return null; }
  default List<? extends DatabaseTableLongInfo> getTables() { return null; }
  default List<? extends DatabaseProcedureInfo> getProcedures() { return null; }
  default Icon getIcon(int flags) { return null; }
}
