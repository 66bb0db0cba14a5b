/*
 * Declares a stored procedure element under a schema or package, exposing a DatabaseProcedureInfo
 * delegate alongside its own info.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseProcedureInfo;

/** A stored procedure or function. */
public interface DbProcedureElement extends DbElement, DatabaseProcedureInfo {
  String getName();

  DbGroupElement getDbParent();

  DatabaseProcedureInfo getDelegate();
}
