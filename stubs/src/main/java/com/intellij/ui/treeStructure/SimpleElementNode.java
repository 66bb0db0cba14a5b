// Stand-in for the host's com.intellij.ui.treeStructure.SimpleElementNode: a simple tree node showing one element.
package com.intellij.ui.treeStructure;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;

public class SimpleElementNode<T> extends SimpleNode {
  private final T myElement;

  public SimpleElementNode(Project project, NodeDescriptor parentDescriptor, T element) {
    super(project, parentDescriptor);
    myElement = element;
  }

  @Override
  protected void update(PresentationData presentation) {
    String text = getNewNodeText();
    if (text != null) presentation.setPresentableText(text);
  }

  @Override
  public T getElement() { return myElement; }

  public String getName() { return getNewNodeText(); }

  protected String getNewNodeText() { return myElement == null ? null : myElement.toString(); }
}
