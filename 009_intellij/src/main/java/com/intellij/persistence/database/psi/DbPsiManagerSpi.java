/*
 * Extension point through which plugins add DbPsiManager implementations; beyond DbPsiManager, a
 * manager checks whether a data source element is valid, gives its dialect (possibly null), and
 * renames it.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DbPsiManagerSpi extends DbPsiManager {

  boolean isDataSourceElementValid(@NotNull DbDataSourceElement dataSourceElement);

  @Nullable
  DatabaseDialect getDatabaseDialect(@NotNull DbDataSourceElement dataSourceElement);

  void setDataSourceName(@NotNull DbDataSourceElement dataSourceElement, String name);

  /**
   * DbPsiFacadeImpl.init reads every extension registered under this name for the project.
   */
  ExtensionPointName<DbPsiManagerSpi> EP_NAME = ExtensionPointName.create("com.intellij.persistence.database.dbPsiManager");
}
