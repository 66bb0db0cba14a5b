/*
 * Sets the planned operation of every selected row in a directory-diff table to one direction of
 * mirroring, then repaints the table so the rows show it. actionPerformed reads the table model
 * and the JTable from the action event, and getOperation picks each row's operation from
 * myCopyToLeft. update enables the action only when both the model and the table can be found in
 * the event.
 */
package com.jetbrains.plugins.webDeployment.sync;

import com.intellij.ide.diff.DirDiffOperation;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.diff.impl.dir.DirDiffElementImpl;
import com.intellij.openapi.diff.impl.dir.DirDiffPanel;
import com.intellij.openapi.diff.impl.dir.DirDiffTableModel;
import com.intellij.openapi.diff.impl.dir.actions.popup.SetOperationToBase;

import java.util.List;

import javax.swing.JTable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class MirrorBaseAction extends AnAction {
  private final boolean myCopyToLeft;

  protected MirrorBaseAction(boolean from) {
    myCopyToLeft = from;
  }

  public void actionPerformed(final AnActionEvent e) {
    final DirDiffTableModel model = SetOperationToBase.getModel(e);
    final JTable table = getTable(e);
    // update enables the action only when both are non-null, so the assert covers the enabled
    // case.
    assert model != null && table != null;
    List<DirDiffElementImpl> elements = model.getSelectedElements();
    for (DirDiffElementImpl element : elements) {
      element.setOperation(getOperation(myCopyToLeft, element));
    }
    // Redraws the table so each changed operation appears on screen.
    table.repaint();
  }

  @NotNull
  private static DirDiffOperation getOperation(final boolean copyFrom, final DirDiffElementImpl element) {
    if (copyFrom) {
      if (element.isSource()) {
        final DirDiffOperation operation = DirDiffOperation.DELETE;
        if (operation != null) return operation;
      } else {
        final DirDiffOperation operation = DirDiffOperation.COPY_FROM;
        if (operation != null) return operation;
      }
    } else {
      if (element.isTarget()) {
        final DirDiffOperation operation = DirDiffOperation.DELETE;
        if (operation != null) return operation;
      }
      else {
        final DirDiffOperation operation = DirDiffOperation.COPY_TO;
        if (operation != null) return operation;
      }
    }
    throw new IllegalStateException();
  }

  public final void update(final AnActionEvent e) {
    final DirDiffTableModel model = SetOperationToBase.getModel(e);
    e.getPresentation().setEnabled((model != null) && (getTable(e) != null));
  }

  @Nullable
  private static JTable getTable(final AnActionEvent e) {
    // Null when the event's context carries no diff table.
    return (JTable)e.getData(DirDiffPanel.DIR_DIFF_TABLE);
  }
}
