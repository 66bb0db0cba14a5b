package com.intellij.ui.popup;

/** Stand-in for com.intellij.ui.popup.AbstractPopup: only what this project calls, see stubs/README.md. */
public class AbstractPopup extends com.intellij.openapi.ui.popup.JBPopup {
  private javax.swing.JComponent myComponent;
  /**
   * Always null here, since nothing sets the field; IntelliJ returns the popup's content
   * component.
   */
  public javax.swing.JComponent getComponent() { return myComponent; }
  public void focusPreferredComponent() { }
}
