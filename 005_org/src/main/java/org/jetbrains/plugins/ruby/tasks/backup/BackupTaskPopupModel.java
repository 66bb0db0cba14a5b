/*
 * Supplies the backup popup with a fixed list of four command names, where each name is also its
 * own element and is drawn by BackupCellRenderer. The prompt text comes from the bundle key
 * "capistrano.popup.promt.text".
 */
package org.jetbrains.plugins.ruby.tasks.backup;

import com.intellij.ide.util.gotoByName.SimpleChooseByNameModel;
import com.intellij.openapi.module.Module;

import javax.swing.ListCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public class BackupTaskPopupModel extends SimpleChooseByNameModel {
  private ListCellRenderer cellRenderer = new BackupCellRenderer();
  /**
   * The popup receives the names in this order; adding a command here is enough to list it.
   */
  private final static String[] commandNames = {"generate:config", "generate:model", "dependencies", "perform"};

  protected BackupTaskPopupModel(@NotNull Module module) {
    super(module.getProject(), RBundle.message("capistrano.popup.promt.text"), null);
  }

  public String[] getNames() {
    return commandNames;
  }

  protected Object[] getElementsByName(String name, String pattern) {
    // The pattern is ignored and the name string itself is the element, so getElementName simply
    // returns the same string.
    return new Object[]{name};
  }

  public ListCellRenderer getListCellRenderer() {
    return cellRenderer;
  }

  public String getElementName(Object element) {
    return element.toString();
  }
}
