// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.rename;

/** Stand-in for com.intellij.refactoring.rename.RenameHandler: only what this project calls, see stubs/README.md. */
public interface RenameHandler {
  public interface DbElement {
  }
  public interface DbCatalogElement {
  }
  public interface DbSchemaElement {
  }
  public interface DbTableElement {
  }
  public interface DbDataSourceElement {
  }
}
