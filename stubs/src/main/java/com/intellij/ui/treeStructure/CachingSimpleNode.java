// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.treeStructure;

import com.intellij.ide.projectView.PresentationData;
import java.awt.event.InputEvent;

/** Stand-in for com.intellij.ui.treeStructure.CachingSimpleNode: only what this project calls, see stubs/README.md. */
public class CachingSimpleNode {
  public Object NO_CHILDREN;
  protected void update(PresentationData p0) { }
  public int getWeight() { return 0; }
  public Object[] getEqualityObjects() { return null; }
  protected SimpleNode[] buildChildren() { return null; }
  public void handleDoubleClickOrEnter(SimpleTree p0, InputEvent p1) { }
}
