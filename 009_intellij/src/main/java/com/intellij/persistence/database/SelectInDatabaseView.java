/*
 * Offers the database tool window as a Select In target. Extensions registered under
 * EXTENSION_POINT_NAME decide which database element belongs to the current context. canSelect and
 * selectIn each ask them afresh, and the first non-null answer is used.
 */
package com.intellij.persistence.database;

import com.intellij.ide.SelectInContext;
import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.util.Function;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class SelectInDatabaseView implements SelectInTarget {
  @NonNls public static final String DATABASE = DatabaseMessages.message("select.in.database.view");
  public static final ExtensionPointName<Function<SelectInContext, DbElement>> EXTENSION_POINT_NAME =
    ExtensionPointName.create("com.intellij.persistence.database.selectInProvider");

  public String toString() {
    return DATABASE;
  }

  @Nullable
  private static DbElement askProviders(SelectInContext context) {
    // Providers are asked in the order the extension point returns them, and later ones are not
    // consulted once one answers.
    final Function<SelectInContext,DbElement>[] extensions = EXTENSION_POINT_NAME.getExtensions();
    for (Function<SelectInContext, DbElement> provider : extensions) {
      DbElement dbElement = provider.fun(context);
      if (dbElement != null) {
        return dbElement;
      }
    }
    return null;
  }

  public boolean canSelect(SelectInContext context) {
    VirtualFile file = context.getVirtualFile();
    // Directories are never selectable, whatever the providers would return.
    if (file.isDirectory()) {
      return false;
    }
    return askProviders(context) != null;
  }

  public void selectIn(SelectInContext context, boolean requestFocus) {
    DbElement dbElement = askProviders(context);
    // If no provider answers, selecting does nothing.
    if (dbElement != null) {
      dbElement.navigate(requestFocus);
    }
  }

  public String getToolWindowId() {
    return DbPsiFacade.DATABASE_TOOLWINDOW_ID;
  }

  public String getMinorViewId() {
    return null;
  }

  public float getWeight() {
    // Sets the order of this target among the other Select In targets.
    return 4.5f;
  }

}
