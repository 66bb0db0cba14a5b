/*
 * Tree element for a column that is also column info itself; both getDbParent and getTable give
 * its table.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseColumnInfo;

/** A column of a table. */
public interface DbColumnElement extends DbElement, DatabaseColumnInfo {
  String getName();

  DbTableElement getDbParent();

  DbTableElement getTable();

  DatabaseColumnInfo getDelegate();
}
