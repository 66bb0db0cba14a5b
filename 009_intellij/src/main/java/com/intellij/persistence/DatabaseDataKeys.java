/*
 * Two kinds of keys: the DataKey constants are read from an action's DataContext in the database
 * view, while the Key constants are stored as user data on files and elements to bind them to a
 * data source or a drag-and-drop target.
 */
package com.intellij.persistence;

import com.intellij.ide.dnd.DnDTarget;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.util.Key;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;

/**
 * Data context keys of the database view, and user data keys that tie files and elements to a data
 * source.
 */
public class DatabaseDataKeys {
  public static final DataKey<DbPsiFacade> DB_PSI_FACADE = DataKey.create("DB_PSI_FACADE");
  /** The data source selected in the view. */
  public static final DataKey<DbDataSourceElement> DATA_SOURCE = DataKey.create("DB_DATA_SOURCE");
  /** The data source of the element the action was invoked on. */
  public static final DataKey<DbDataSourceElement> DATA_SOURCE_CONTEXT = DataKey.create("DB_DATA_SOURCE_CONTEXT");

  /** The data source a file (a console, a code fragment) is bound to. */
  public static final Key<DbDataSourceElement> DATA_SOURCE_KEY = Key.create("DB_DATA_SOURCE_KEY");
  public static final Key<DnDTarget> DND_TARGET_KEY = Key.create("DB_DND_TARGET_KEY");

  /**
   * Holds only constants and is never instantiated.
   */
  private DatabaseDataKeys() {
  }
}
