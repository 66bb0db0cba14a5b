// Stand-in for the host's com.intellij.openapi.wm.CustomStatusBarWidget.
package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.CustomStatusBarWidget: a status bar widget that gives its own component. */
public interface CustomStatusBarWidget extends StatusBarWidget {
  javax.swing.JComponent getComponent();
}
