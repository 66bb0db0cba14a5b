/*
 * Declares a table foreign key element whose referenced table may not be resolved, so getRefTable
 * can return null.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseForeignKeyInfo;

import org.jetbrains.annotations.Nullable;

/** A foreign key of a table. */
public interface DbForeignKey extends DbTableKey, DatabaseForeignKeyInfo {
  @Nullable
  DbTableElement getRefTable();
}
