package com.intellij.dupLocator.resultUI;

import com.intellij.openapi.Disposable;

/** Stand-in for com.intellij.dupLocator.resultUI.DuplicatesView: shows two occurrences of a duplicate side by side. */
public abstract class DuplicatesView implements Disposable {
  public abstract javax.swing.JComponent getComponent();
  public abstract void setContent(CodeNode node1, CodeNode node2);
  public void dispose() { }
}
