/*
 * Builds the nodes of the Warbler configuration tree and sets each node's starting check state
 * from the include and exclude models of the shared config model.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.ui.tree;

import com.intellij.ide.util.treeView.AbstractTreeUi;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.FileElement;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.jruby.warbler.model.WarblerFileCheckedTreeNode;
import org.jetbrains.plugins.ruby.jruby.warbler.model.config.WarblerConfigModel;

/**
 * The UI to show configuration in Warbler Plugin
 */
public class WarblerTreeUi extends AbstractTreeUi {
  private final WarblerConfigModel configModel;

  public WarblerTreeUi(@NotNull WarblerConfigModel configModel) {
    this.configModel = configModel;
  }

  /**
   * Creates child node
   *
   * @param descriptor the node descriptor
   * @return the node
   */
  @NotNull
  @Override
  protected DefaultMutableTreeNode createChildNode(final NodeDescriptor descriptor) {
    // The cast requires every descriptor in this tree to wrap a FileElement; any other element
    // type throws ClassCastException.
    final FileElement element = (FileElement) descriptor.getElement();
    final WarblerFileCheckedTreeNode node = new WarblerFileCheckedTreeNode(descriptor, configModel);

    // Walks from the file up through its parents and stops at the nearest one found in either
    // model. With /a included and /a/b excluded, /a/b/c stops at b and starts unchecked, while
    // /a/d reaches a and starts checked. A file in both models counts as included because include
    // is tested first, and a file with no listed ancestor starts unchecked.
    boolean contains = false;
    for (VirtualFile file = element.getFile(); file != null; file = file.getParent()) {
      if (configModel.getIncludeModel().contains(file)) {
        contains = true;
        break;
      }
      if (configModel.getExcludeModel().contains(file)) {
        break;
      }
    }

    node.setChecked(contains);
    return node;
  }
}
