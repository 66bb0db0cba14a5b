package com.intellij.persistence.database.psi;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface DbDataSourceElement {
  default <R> R getDelegate() { return null; }
  default List<DbCatalogElement> getCatalogs() { return null; }
}
