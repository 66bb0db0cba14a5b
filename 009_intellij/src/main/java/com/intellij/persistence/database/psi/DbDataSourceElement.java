/*
 * Root of a data source's subtree and also data source info itself. It gives access to its
 * dialect, its connection info, and the tables, procedures, catalogs, schemas and modules under
 * it.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

/** A data source as an element of the database tree. */
public interface DbDataSourceElement extends DbElement, DataSourceInfo {
  DbDataSourceElement[] EMPTY_ARRAY = new DbDataSourceElement[0];

  String getName();

  /**
   * The flags are ignored; every call gives the same icon as getIcon().
   */
  default Icon getIcon(int flags) {
    return getIcon();
  }

  DbProjectElement getDbParent();

  DataSourceInfo getDelegate();

  @Nullable
  DatabaseConnectionInfo getConnectionInfo();

  DatabaseDialect getDatabaseDialect();

  List<DbTableElement> getTables();

  List<DbProcedureElement> getProcedures();

  List<DbCatalogElement> getCatalogs();

  List<DbSchemaElement> getSchemas();

  List<DbModuleElement> getModules();

  /**
   * Null when no table with these names is found.
   */
  @Nullable
  DbTableElement findTable(String table, String schema, String catalog);

  /** Drops the cached children; they are built again from the data source on next use. */
  void clearCaches();
}
