// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public interface DbSchemaElement {
  default <R> R getName() { return null; }
  default <R> R getType() { return null; }
  default <R> R getDbChildren() { return null; }
  public interface DbCatalogElement {
  }
  public interface DbTableElement {
  }
  public interface DbModuleElement {
  }
  public interface DbElement {
  }
  public static class DbElementType {
  }
}
