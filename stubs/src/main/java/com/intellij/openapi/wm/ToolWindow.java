// Stand-in for the host's com.intellij.openapi.wm.ToolWindow: a side window holding contents.
package com.intellij.openapi.wm;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ToolWindow {
  private final com.intellij.ui.content.ContentManager myContentManager = new com.intellij.ui.content.ContentManager();
  private final JPanel myComponent = new JPanel();
  private boolean myVisible;
  private boolean myAvailable = true;
  private Icon myIcon;

  public com.intellij.ui.content.ContentManager getContentManager() { return myContentManager; }
  public JComponent getComponent() { return myComponent; }

  public void activate(Runnable runnable) {
    // Only sets the flag and runs runnable at once; nothing is shown on screen.
    myVisible = true;
    if (runnable != null) runnable.run();
  }

  public void show(Runnable runnable) { activate(runnable); }

  public void hide(Runnable runnable) {
    myVisible = false;
    if (runnable != null) runnable.run();
  }

  public boolean isVisible() { return myVisible; }
  public boolean isAvailable() { return myAvailable; }

  public void setAvailable(boolean available, Runnable runnable) {
    myAvailable = available;
    if (runnable != null) runnable.run();
  }

  public Icon getIcon() { return myIcon; }
  public void setIcon(Icon icon) { myIcon = icon; }

  /** A line border on the given sides. */
  public static class Border extends javax.swing.border.EmptyBorder {
    public Border(boolean top, boolean left, boolean right, boolean bottom) {
      // An EmptyBorder leaves 1-pixel gaps on the chosen sides but draws no line.
      super(top ? 1 : 0, left ? 1 : 0, bottom ? 1 : 0, right ? 1 : 0);
    }
  }
}
