// Stand-in for the host's com.intellij.openapi.ui.popup.JBPopup: a popup window; the stand-in shows nothing.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.ui.awt.RelativePoint;

import java.awt.Component;
import java.awt.event.InputEvent;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class JBPopup implements Disposable {
  private final JComponent myContent = new JPanel();
  private boolean myVisible;

  public JComponent getContent() { return myContent; }
  public void showInFocusCenter() { myVisible = true; }
  public void showInBestPositionFor(DataContext dataContext) { myVisible = true; }
  public void showInBestPositionFor(com.intellij.openapi.editor.Editor editor) { myVisible = true; }
  public void showUnderneathOf(Component component) { myVisible = true; }
  public void show(RelativePoint point) { myVisible = true; }
  public boolean isVisible() { return myVisible; }
  public void cancel() { myVisible = false; }
  public void closeOk(InputEvent e) { myVisible = false; }
  public void pack(boolean width, boolean height) { }
  public void setAdText(String text) { }
  /**
   * Stays false even after dispose, unlike the host's popup, which reports true once disposed.
   */
  public boolean isDisposed() { return false; }
  @Override
  public void dispose() { myVisible = false; }
}
