package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlDefinition extends SqlElement, com.intellij.psi.PsiNamedElement {
  default <R> R getStubType() { return null; }
  default <R> R getStub() { return null; }
  default <R> R getDefinitionType() { return null; }
  default <R> R getNameElement() { return null; }
}
