// Stand-in for the host's com.intellij.openapi.fileChooser.ex.FileSystemTreeImpl: a file system tree in a JTree.
package com.intellij.openapi.fileChooser.ex;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileSystemTree;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.containers.Convertor;

import java.util.Comparator;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class FileSystemTreeImpl extends FileSystemTree {
  private final Tree myTree;

  /** The stand-in host builds no tree: onInitialized is never run. */
  public FileSystemTreeImpl(Project project, FileChooserDescriptor descriptor, Tree tree, TreeCellRenderer renderer,
                            Runnable onInitialized, Convertor<TreePath, String> speedSearchConverter) {
    // The speed search converter is ignored here.
    myTree = tree;
    if (tree != null && renderer != null) tree.setCellRenderer(renderer);
  }

  public JTree getTree() { return myTree; }

  /**
   * Drops descriptor and onInitialized and returns a plain AbstractTreeBuilder; IntelliJ builds a
   * FileTreeBuilder from all of them.
   */
  protected AbstractTreeBuilder createTreeBuilder(JTree tree, DefaultTreeModel treeModel, AbstractTreeStructure treeStructure,
                                                  Comparator<NodeDescriptor> comparator, FileChooserDescriptor descriptor,
                                                  Runnable onInitialized) {
    return new AbstractTreeBuilder(tree, treeModel, treeStructure, comparator);
  }
}
