// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public interface DbColumnElement {
  public interface DbTableElement {
  }
  public interface DbElement {
  }
  public static class DbElementType {
  }
  public interface DbTableKey {
  }
  public interface DbForeignKey {
  }
}
