/*
 * Declares the named table key element shared by primary keys, foreign keys and indices, which
 * leads back to its table.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseTableKeyInfo;

/** A key or index of a table. */
public interface DbTableKey extends DbElement, DatabaseTableKeyInfo {
  String getName();

  DbTableElement getTable();
}
