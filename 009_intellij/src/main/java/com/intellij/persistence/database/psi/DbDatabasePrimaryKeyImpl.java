/*
 * Primary key element that keeps every table key behaviour it inherits and only swaps the index
 * icon for a gold key icon.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseTableKeyInfo;

import icons.DatabaseIcons;

import javax.swing.Icon;

public class DbDatabasePrimaryKeyImpl extends DbDatabaseTableKeyImpl<DatabaseTableKeyInfo> {
  public DbDatabasePrimaryKeyImpl(final DbTableElementImpl tableElement, final DatabaseTableKeyInfo primaryKey) {
    super(tableElement, primaryKey);
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.GoldKey;
  }
}
