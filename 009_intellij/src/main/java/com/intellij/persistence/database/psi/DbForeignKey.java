// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public interface DbForeignKey {
  public static class DbElementType {
  }
  public interface DbTableElement {
  }
  public interface DbColumnElement {
  }
}
