package com.intellij.ui;

/** Stand-in for com.intellij.ui.AnActionButton: an action shown as a toolbar button of a ToolbarDecorator. */
public class AnActionButton extends com.intellij.openapi.actionSystem.AnAction {
  public AnActionButton() { }
  public AnActionButton(String text) { super(text); }
  public AnActionButton(String text, javax.swing.Icon icon) { super(text, null, icon); }
  public AnActionButton(String text, String description, javax.swing.Icon icon) { super(text, description, icon); }
  /** Where a popup of the button opens (the stand-in shows no button). */
  public com.intellij.ui.awt.RelativePoint getPreferredPopupPoint() { return new com.intellij.ui.awt.RelativePoint(); }
}
