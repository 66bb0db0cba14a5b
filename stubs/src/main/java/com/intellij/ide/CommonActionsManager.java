// Stand-in for the host's com.intellij.ide.CommonActionsManager: makes the common expand and collapse actions.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.util.ui.tree.TreeUtil;

import javax.swing.JComponent;
import javax.swing.JTree;

public class CommonActionsManager {
  private static final CommonActionsManager ourInstance = new CommonActionsManager();

  public static CommonActionsManager getInstance() { return ourInstance; }

  /**
   * Ignores the component, where the platform's action registers its expand shortcut, and never
   * checks canExpand.
   */
  public AnAction createExpandAllAction(final TreeExpander expander, JComponent component) {
    return new AnAction("Expand All") {
      @Override
      public void actionPerformed(AnActionEvent e) { expander.expandAll(); }
    };
  }

  public AnAction createCollapseAllAction(final TreeExpander expander, JComponent component) {
    return new AnAction("Collapse All") {
      @Override
      public void actionPerformed(AnActionEvent e) { expander.collapseAll(); }
    };
  }

  public AnAction createCollapseAllHeaderAction(final JTree tree) {
    return new AnAction("Collapse All") {
      @Override
      public void actionPerformed(AnActionEvent e) { TreeUtil.collapseAll(tree, 0); }
    };
  }
}
