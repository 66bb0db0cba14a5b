/*
 * Declares a stored procedure parameter element, which leads back to its procedure through
 * getDbParent and getProcedure.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseParameterInfo;

/** A parameter of a stored procedure. */
public interface DbParameterElement extends DbElement, DatabaseParameterInfo {
  String getName();

  DbProcedureElement getDbParent();

  DbProcedureElement getProcedure();
}
