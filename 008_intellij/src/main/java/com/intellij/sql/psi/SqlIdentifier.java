package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlIdentifier extends SqlNameElement {
  /** True for a plain, unquoted identifier. */
  boolean isSimpleIdentifier();

  /** The range of the name inside the identifier (without the quotes of a quoted one). */
  com.intellij.openapi.util.TextRange getNameRangeInElement();
}
