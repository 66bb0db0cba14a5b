package com.intellij.persistence.database.psi;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface DbCatalogElement {
  default List<DbSchemaElement> getSchemas() { return null; }
  default <R> R getName() { return null; }
  default <R> R getType() { return null; }
}
