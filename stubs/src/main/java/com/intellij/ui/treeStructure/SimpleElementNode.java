// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.treeStructure;

import com.intellij.ide.projectView.PresentationData;

/** Stand-in for com.intellij.ui.treeStructure.SimpleElementNode: only what this project calls, see stubs/README.md. */
public class SimpleElementNode<T> {
  protected void update(PresentationData p0) { }
  public <R> R getElement() { return null; }
  public <R> R getName() { return null; }
  protected String getNewNodeText() { return null; }
}
