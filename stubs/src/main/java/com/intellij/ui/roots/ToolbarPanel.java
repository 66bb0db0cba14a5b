// Stand-in for the host's com.intellij.ui.roots.ToolbarPanel: a component with a toolbar of the group's actions above it.
package com.intellij.ui.roots;

import com.intellij.openapi.actionSystem.ActionGroup;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ToolbarPanel extends JPanel {
  public ToolbarPanel(JComponent contentComponent, ActionGroup actions) {
    super(new BorderLayout());
    // The action group is ignored here; IntelliJ shows its actions in a toolbar above the content.
    add(contentComponent, BorderLayout.CENTER);
  }
}
