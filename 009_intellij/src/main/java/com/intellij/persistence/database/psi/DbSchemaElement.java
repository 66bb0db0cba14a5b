package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public interface DbSchemaElement {
  default <R> R getName() { return null; }
  default <R> R getType() { return null; }
  default <R> R getDbChildren() { return null; }
}
