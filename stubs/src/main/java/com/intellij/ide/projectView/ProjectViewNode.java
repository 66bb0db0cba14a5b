// Stand-in for the host's com.intellij.ide.projectView.ProjectViewNode: a project view node with the view's settings.
package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class ProjectViewNode<T> extends AbstractTreeNode<T> {
  private final ViewSettings mySettings;

  protected ProjectViewNode(Project project, T value, ViewSettings settings) {
    super(project, value);
    mySettings = settings;
  }

  /** Whether file is shown under this node. */
  public abstract boolean contains(VirtualFile file);

  public ViewSettings getSettings() { return mySettings; }

  /** The file the node stands for, or null. */
  public VirtualFile getVirtualFile() { return null; }


  public boolean isAlwaysLeaf() { return false; }

  public boolean validate() { return getValue() != null; }
}
