package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public interface DbTableElement {
  default <R> R getProject() { return null; }
  default <R> R getIndices() { return null; }
}
