// Stand-in for the host's com.intellij.openapi.fileChooser.impl.FileTreeBuilder: fills a file chooser's tree.
package com.intellij.openapi.fileChooser.impl;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.AbstractTreeUi;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;

import java.util.Comparator;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class FileTreeBuilder extends AbstractTreeBuilder {
  public FileTreeBuilder(JTree tree, DefaultTreeModel treeModel, AbstractTreeStructure treeStructure, Comparator<NodeDescriptor> comparator,
                         FileChooserDescriptor chooserDescriptor, Runnable onInitialized) {
    // chooserDescriptor and onInitialized are ignored here, unlike IntelliJ, which uses both.
    super(tree, treeModel, treeStructure, comparator);
  }

  protected boolean isAlwaysShowPlus(NodeDescriptor descriptor) { return false; }

  protected AbstractTreeUi createUi() { return new AbstractTreeUi(); }
}
