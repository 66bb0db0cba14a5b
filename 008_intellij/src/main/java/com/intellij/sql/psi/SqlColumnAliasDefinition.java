/*
 * A column alias that is both a definition and a name element, so it can be looked up like a
 * declaration and renamed in place.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlColumnAliasDefinition extends SqlDefinition, SqlNameElement {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();

  SqlColumnAliasDefinition[] EMPTY_ARRAY = new SqlColumnAliasDefinition[0];

  com.intellij.util.ArrayFactory<SqlColumnAliasDefinition> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new SqlColumnAliasDefinition[count];

  /**
   * Renaming may throw IncorrectOperationException; otherwise the result is the name element after
   * the change.
   */
  @Override
  SqlNameElement setName(String name) throws com.intellij.util.IncorrectOperationException;
}
