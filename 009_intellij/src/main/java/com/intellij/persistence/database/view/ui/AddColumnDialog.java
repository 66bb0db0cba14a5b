/*
 * Adds a brand-new column, so there is no existing column to prefill. It offers only OK and
 * Cancel, and doAction closes with exit code 0 only while OK is enabled.
 */
package com.intellij.persistence.database.view.ui;

import com.intellij.persistence.database.psi.DbTableElement;

import javax.swing.Action;

import org.jetbrains.annotations.NotNull;

public class AddColumnDialog extends AbstractColumnDialog {
  public AddColumnDialog(DbTableElement table) {
    super(table, null);
  }

  protected void doAction() {
    processDoNotAskOnOk(0);

    if (getOKAction().isEnabled()) {
      close(0);
    }
  }

  @NotNull
  protected Action[] createActions() {
    final Action[] actions = {getOKAction(), getCancelAction()};
    return actions;
  }
}
