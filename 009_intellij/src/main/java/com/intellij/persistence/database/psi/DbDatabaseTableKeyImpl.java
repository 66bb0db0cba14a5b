/*
 * Base element for a table key or index wrapping a DatabaseTableKeyInfo: a leaf below its table
 * element that shares the table's containing file. Name, table name, column names, count and
 * uniqueness are delegated to the info, while getColumn maps an info column back to the owning
 * table's column element. Its type is INDEX unless a subclass overrides getType.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;

import icons.DatabaseIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class DbDatabaseTableKeyImpl<T extends DatabaseTableKeyInfo> extends DbElementImpl implements DbTableKey {
  private final DbTableElementImpl myParent;
  private final T myInfo;

  public DbDatabaseTableKeyImpl(final DbTableElementImpl parent, final T info) {
    // Shares the parent table's containing file.
    super(parent.getContainingFile());
    myParent = parent;
    myInfo = info;
  }

  @NotNull
  public T getDelegate() {
    return myInfo;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.INDEX;
  }

  public DbElement getDbParent() {
    return myParent;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    // Keys are leaves in the element tree.
    return Collections.emptyList();
  }

  public String getName() {
    return myInfo.getName();
  }

  public String getTableName() {
    return myInfo.getTableName();
  }

  public String[] getColumnNames() {
    return myInfo.getColumnNames();
  }

  public DbTableElement getTable() {
    return myParent;
  }

  public boolean isUnique() {
    return myInfo.isUnique();
  }

  public int getColumnCount() {
    return myInfo.getColumnCount();
  }

  public DatabaseColumnInfo getColumn(final int index) {
    // Null when the info has no column at that index.
    final DatabaseColumnInfo column = myInfo.getColumn(index);
    if (column == null) return null;

    for (DbColumnElementImpl element : myParent.getColumns()) {
      // Matches by identity of the wrapped column info, not by name, so null comes back when no
      // column element of the table wraps that exact object.
      if (element.getDelegate() == column) return element;
    }
    return null;
  }

  public Icon getIcon() {
    return DatabaseIcons.Index;
  }
}
