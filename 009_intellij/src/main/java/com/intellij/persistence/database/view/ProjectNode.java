/*
 * Tree node for a project that shows the project's name and gives callers the database view
 * options it was created with.
 */
package com.intellij.persistence.database.view;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleElementNode;

public class ProjectNode extends SimpleElementNode<Project> {
  private final DatabaseViewOptions myViewOptions;

  public ProjectNode(Project project, NodeDescriptor parentDescriptor, DatabaseViewOptions viewOptions) {
    // The project serves as both the node's project and its element, and getNewNodeText reads the
    // name from that element.
    super(project, parentDescriptor, project);
    myViewOptions = viewOptions;
  }

  public DatabaseViewOptions getViewOptions() {
    return myViewOptions;
  }

  @Override
  protected String getNewNodeText() {
    return getElement().getName();
  }
}
