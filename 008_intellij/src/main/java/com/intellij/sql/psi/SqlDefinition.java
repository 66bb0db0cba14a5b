package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;

/** A named declaration in SQL code: a table, column, routine, variable, constraint and so on. */
public interface SqlDefinition extends SqlElement, com.intellij.psi.PsiNamedElement, com.intellij.navigation.NavigationItem {
  /** The element that holds the declared name, or null when the declaration has none. */
  SqlNameElement getNameElement();

  /** What kind of database object the declaration defines. */
  DbElementType getDefinitionType();
}
