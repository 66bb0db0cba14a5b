package com.intellij.openapi.ui.popup;

/** Stand-in for com.intellij.openapi.ui.popup.JBPopupFactory: only what this project calls, see stubs/README.md. */
public class JBPopupFactory {
  private static final JBPopupFactory ourInstance = new JBPopupFactory();
  public static JBPopupFactory getInstance() { return ourInstance; }
  /** The stand-in shows no popups. */
  public boolean isPopupActive() { return false; }
  public com.intellij.ui.awt.RelativePoint guessBestPopupLocation(com.intellij.openapi.actionSystem.DataContext context) { return null; }
}
