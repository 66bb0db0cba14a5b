package com.intellij.ui.treeStructure;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.ide.util.treeView.PresentableNodeDescriptor;
import com.intellij.openapi.project.Project;
import java.awt.event.InputEvent;

/** Stand-in for com.intellij.ui.treeStructure.SimpleNode: a node of a simple tree; children are computed by getChildren. */
public class SimpleNode extends PresentableNodeDescriptor<Object> {
  public static final SimpleNode[] NO_CHILDREN = new SimpleNode[0];
  private final PresentationData myTemplatePresentation = new PresentationData();

  public SimpleNode() {
  }

  public SimpleNode(Project project) {
    this(project, null);
  }

  public SimpleNode(SimpleNode parent) {
    this(parent == null ? null : parent.getProject(), parent);
  }

  public SimpleNode(Project project, NodeDescriptor parentDescriptor) {
    super(project, parentDescriptor);
  }

  /** The presentation set up front; update copies its text and icon into the node's presentation. */
  public final PresentationData getTemplatePresentation() { return myTemplatePresentation; }

  @Override
  protected void postprocess(PresentationData presentation) {
    for (ColoredFragment fragment : myTemplatePresentation.getColoredText()) presentation.addText(fragment);
    if (presentation.getIcon(false) == null) presentation.setIcon(myTemplatePresentation.getIcon(false));
  }

  /**
   * Gives no children here; IntelliJ's SimpleNode leaves this method abstract.
   */
  public SimpleNode[] getChildren() { return NO_CHILDREN; }

  public SimpleNode getParent() {
    NodeDescriptor parent = getParentDescriptor();
    return parent instanceof SimpleNode ? (SimpleNode)parent : null;
  }

  @Override
  public Object getElement() { return this; }

  public boolean isAutoExpandNode() { return false; }

  public void handleDoubleClickOrEnter(SimpleTree tree, InputEvent inputEvent) { }

  /** Nodes with equal equality objects are the same node. */
  public Object[] getEqualityObjects() { return new Object[]{this}; }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && java.util.Arrays.equals(getEqualityObjects(), ((SimpleNode)o).getEqualityObjects());
  }

  @Override
  public int hashCode() { return java.util.Arrays.hashCode(getEqualityObjects()); }

  public com.intellij.ui.SimpleTextAttributes getPlainAttributes() { return com.intellij.ui.SimpleTextAttributes.REGULAR_ATTRIBUTES; }
}
