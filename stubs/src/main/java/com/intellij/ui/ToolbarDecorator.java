package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.ui.ToolbarDecorator: puts a list, table or tree in a panel with add/remove/move buttons. */
public class ToolbarDecorator {
  private final JComponent myComponent;
  private AnActionButtonRunnable myAddAction;
  private AnActionButtonRunnable myEditAction;
  public ToolbarDecorator setEditAction(AnActionButtonRunnable action) { myEditAction = action; return this; }
  private AnActionButtonRunnable myRemoveAction;
  private boolean myUpActionEnabled = true;
  private boolean myDownActionEnabled = true;

  private ToolbarDecorator(JComponent component) {
    myComponent = component;
  }

  public static ToolbarDecorator createDecorator(JComponent component) {
    return new ToolbarDecorator(component);
  }

  public ToolbarDecorator setAddAction(AnActionButtonRunnable action) { myAddAction = action; return this; }
  public ToolbarDecorator setRemoveAction(AnActionButtonRunnable action) { myRemoveAction = action; return this; }
  public ToolbarDecorator disableUpAction() { myUpActionEnabled = false; return this; }
  public ToolbarDecorator disableDownAction() { myDownActionEnabled = false; return this; }
  private final java.util.List<AnActionButton> myExtraActions = new java.util.ArrayList<AnActionButton>();
  public ToolbarDecorator addExtraAction(AnActionButton action) { myExtraActions.add(action); return this; }
  public ToolbarDecorator disableUpDownActions() { return disableUpAction().disableDownAction(); }

  /** The panel with the component in its center; the stand-in shows no toolbar. */
  public JPanel createPanel() {
    // This stub's panel holds only the component; IntelliJ adds a toolbar with buttons for the set
    // add, edit, remove, move and extra actions, none of which ever run here.
    JPanel panel = new JPanel(new BorderLayout());
    if (myComponent != null) panel.add(myComponent, BorderLayout.CENTER);
    return panel;
  }
}
