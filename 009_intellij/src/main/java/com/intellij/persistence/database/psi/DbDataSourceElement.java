// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.psi;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface DbDataSourceElement {
  default <R> R getDelegate() { return null; }
  default List<DbCatalogElement> getCatalogs() { return null; }
  public static class DbElementType {
  }
  public interface DbProjectElement {
  }
  public interface DbPsiManager {
  }
  public interface DbDataSourceElement {
  }
  public interface DbElement {
  }
  public interface DbTableElement {
  }
  public interface DbProcedureElement {
  }
  public interface DbCatalogElement {
  }
  public interface DbSchemaElement {
  }
  public interface DbModuleElement {
  }
}
