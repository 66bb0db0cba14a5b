// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

import com.intellij.openapi.actionSystem.ActionGroup;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.ui.ComponentWithActions: only what this project calls, see stubs/README.md. */
public interface ComponentWithActions {
  /**
   * These defaults return null or false here; IntelliJ's interface declares them abstract.
   */
  default ActionGroup getToolbarActions() { return null; }
  default JComponent getSearchComponent() { return null; }
  default String getToolbarPlace() { return null; }
  default JComponent getToolbarContextComponent() { return null; }
  default JComponent getComponent() { return null; }
  default boolean isContentBuiltIn() { return false; }
}
