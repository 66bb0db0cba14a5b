package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public interface DbTableKey {
  default <R> R getContainingFile() { return null; }
}
