/*
 * Tree element for a catalog, placed under a data source and holding schemas.
 */
package com.intellij.persistence.database.psi;

import java.util.List;

/** A catalog of a data source. */
public interface DbCatalogElement extends DbElement {
  DbDataSourceElement getDbParent();

  List<DbSchemaElement> getSchemas();
}
