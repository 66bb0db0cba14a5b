// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlDefinition {
  default <R> R getStubType() { return null; }
  default void getNode() { }
  default <R> R getStub() { return null; }
  default <R> R getContainingFile() { return null; }
  default <R> R getTextOffset() { return null; }
  default <R> R getDefinitionType() { return null; }
  default <R> R getNameElement() { return null; }
}
