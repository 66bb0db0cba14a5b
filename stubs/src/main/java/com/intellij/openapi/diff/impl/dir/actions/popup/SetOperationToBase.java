// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.dir.actions.popup;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.diff.impl.dir.DirDiffTableModel;

/** Stand-in for com.intellij.openapi.diff.impl.dir.actions.popup.SetOperationToBase: only what this project calls, see stubs/README.md. */
public class SetOperationToBase {
  /**
   * Null here; the platform takes the model from the event.
   */
  public static DirDiffTableModel getModel(AnActionEvent p0) { return null; }
}
