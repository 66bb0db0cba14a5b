package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlColumnAliasDefinition extends SqlDefinition, SqlNameElement {
  SqlColumnAliasDefinition[] EMPTY_ARRAY = new SqlColumnAliasDefinition[0];

  com.intellij.util.ArrayFactory<SqlColumnAliasDefinition> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new SqlColumnAliasDefinition[count];

  default <R> R getStub() { return null; }
}
