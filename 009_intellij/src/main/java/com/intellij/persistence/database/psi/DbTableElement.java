// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public interface DbTableElement {
  default <R> R getProject() { return null; }
  default <R> R getIndices() { return null; }
  public interface DbSchemaElement {
  }
  public interface DbElement {
  }
  public static class DbElementType {
  }
  public interface DbTableKey {
  }
  public interface DbColumnElement {
  }
}
