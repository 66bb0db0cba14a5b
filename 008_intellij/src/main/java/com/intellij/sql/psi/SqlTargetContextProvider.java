package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlTargetContextProvider extends SqlElement {
  /** The reference to the object the statement works in (the table of a trigger or rule), or null. */
  SqlReferenceExpression getTargetContextExpression();
}
