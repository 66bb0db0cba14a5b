/*
 * Draws each gem tree row from the RenderedNode held as the DefaultMutableTreeNode's user object;
 * rows holding anything else stay blank. Version nodes are handled before the general
 * name-and-version case.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.ui.ColoredTreeCellRenderer;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.filtered.FilteringTreeBuilder;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/** The gem tree's renderer: a gem node shows the gem's name and its version, a version node the version only. */
class GemTreeCellRenderer extends ColoredTreeCellRenderer {
  private final NewRubyIdeSdkConfigurable configurable;
  private final FilteringTreeBuilder builder;

  GemTreeCellRenderer(final NewRubyIdeSdkConfigurable configurable, final FilteringTreeBuilder builder) {
    this.configurable = configurable;
    this.builder = builder;
  }

  public void customizeCellRenderer(final JTree tree, final Object value, final boolean selected, final boolean expanded,
                                    final boolean leaf, final int row, final boolean hasFocus) {
    // A value that is not a DefaultMutableTreeNode gives null and falls into the blank case.
    final Object element = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)value).getUserObject() : null;
    if (!(element instanceof NewRubyIdeSdkConfigurable.RenderedNode)) {
      return;
    }
    final NewRubyIdeSdkConfigurable.RenderedNode node = (NewRubyIdeSdkConfigurable.RenderedNode)element;
    if (node instanceof NewRubyIdeSdkConfigurable.VersionNode) {
      // String.valueOf prints "null" for a version node without a version, while gem rows skip a
      // null part.
      append(String.valueOf(node.getGemVersion()), SimpleTextAttributes.REGULAR_ATTRIBUTES);
      return;
    }
    if (node.getGemName() != null) {
      append(node.getGemName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }
    if (node.getGemVersion() != null) {
      // The version is greyed in brackets after the name, so gem "rake" at 10.1.0 shows "rake
      // (10.1.0)". Without a name, the row starts with the space.
      append(" (" + node.getGemVersion() + ")", SimpleTextAttributes.GRAYED_ATTRIBUTES);
    }
  }
}
