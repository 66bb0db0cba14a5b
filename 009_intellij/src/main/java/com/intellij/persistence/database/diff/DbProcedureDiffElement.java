/*
 * Wraps a database procedure as a diff leaf; it is never expanded into child elements.
 */
package com.intellij.persistence.database.diff;

import com.intellij.persistence.database.psi.DbProcedureElement;

public class DbProcedureDiffElement extends DbDiffElement<DbProcedureElement> {
  public DbProcedureDiffElement(DbProcedureElement element) {
    super(element);
  }

  @Override
  public boolean isContainer() {
    return false;
  }
}
