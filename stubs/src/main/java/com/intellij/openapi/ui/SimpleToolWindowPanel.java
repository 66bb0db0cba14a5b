// Stand-in for the host's com.intellij.openapi.ui.SimpleToolWindowPanel: a panel with a tool bar and a content.
package com.intellij.openapi.ui;

import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SimpleToolWindowPanel extends JPanel implements DataProvider {
  private final boolean myVertical;
  private JComponent myToolbar;
  private JComponent myContent;

  public SimpleToolWindowPanel(boolean vertical) { this(vertical, false); }
  public SimpleToolWindowPanel(boolean vertical, boolean borderless) {
    super(new BorderLayout());
    myVertical = vertical;
  }

  @Override
  public Object getData(String dataId) { return null; }

  public void setToolbar(JComponent toolbar) {
    if (myToolbar != null) remove(myToolbar);
    myToolbar = toolbar;
    if (toolbar != null) add(toolbar, myVertical ? BorderLayout.NORTH : BorderLayout.WEST);
  }

  public void setContent(JComponent content) {
    if (myContent != null) remove(myContent);
    myContent = content;
    if (content != null) add(content, BorderLayout.CENTER);
  }

  public JComponent getContent() { return myContent; }
  public void queueUpdate() { }
}
