// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.psi;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface DbCatalogElement {
  default List<DbSchemaElement> getSchemas() { return null; }
  default <R> R getName() { return null; }
  default <R> R getType() { return null; }
  public interface DbDataSourceElement {
  }
  public interface DbSchemaElement extends DbSchemaElement {
  }
  public static class DbElementType {
  }
  public interface DbElement {
  }
}
