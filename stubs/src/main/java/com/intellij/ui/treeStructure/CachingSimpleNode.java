package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ui.treeStructure.CachingSimpleNode: builds its children once, until cleanUpCache. */
public class CachingSimpleNode extends SimpleNode {
  private SimpleNode[] myChildren;

  public CachingSimpleNode(SimpleNode parent) {
    super(parent);
  }

  public CachingSimpleNode(Project project, NodeDescriptor parentDescriptor) {
    super(project, parentDescriptor);
  }

  @Override
  public final SimpleNode[] getChildren() {
    if (myChildren == null) {
      myChildren = buildChildren();
    }
    return myChildren;
  }

  /**
   * Gives no children here; in IntelliJ this method is abstract.
   */
  protected SimpleNode[] buildChildren() { return NO_CHILDREN; }

  public void cleanUpCache() { myChildren = null; }
}
