// Stand-in for the host's com.intellij.ui.CheckboxTreeBase: a tree whose rows carry check boxes.
package com.intellij.ui;

import com.intellij.ui.treeStructure.Tree;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;

public class CheckboxTreeBase extends Tree {
  public CheckboxTreeBase() { }

  public CheckboxTreeBase(CheckboxTreeCellRendererBase cellRenderer, CheckedTreeNode root) {
    super(new DefaultTreeModel(root));
    // This stub installs no mouse or key handling, so clicking a row's check box does not toggle
    // its node as it does in IntelliJ.
    if (cellRenderer != null) setCellRenderer(cellRenderer);
  }

  /** How checking a node spreads to its children and parent. */
  public static class CheckPolicy {
    public final boolean checkChildrenWithCheckedParent;
    public final boolean uncheckChildrenWithUncheckedParent;
    public final boolean checkParentWithCheckedChild;
    public final boolean uncheckParentWithUncheckedChild;

    public CheckPolicy(boolean checkChildrenWithCheckedParent, boolean uncheckChildrenWithUncheckedParent,
                       boolean checkParentWithCheckedChild, boolean uncheckParentWithUncheckedChild) {
      this.checkChildrenWithCheckedParent = checkChildrenWithCheckedParent;
      this.uncheckChildrenWithUncheckedParent = uncheckChildrenWithUncheckedParent;
      this.checkParentWithCheckedChild = checkParentWithCheckedChild;
      this.uncheckParentWithUncheckedChild = uncheckParentWithUncheckedChild;
    }
  }

  /** Renders a check box followed by a colored text. */
  public static class CheckboxTreeCellRendererBase extends JPanel implements TreeCellRenderer {
    private final JCheckBox myCheckbox = new JCheckBox();
    private final ColoredTreeCellRenderer myTextRenderer = new ColoredTreeCellRenderer() {
      @Override
      public void customizeCellRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) { }
    };

    public CheckboxTreeCellRendererBase() {
      super(new BorderLayout());
      add(myCheckbox, BorderLayout.WEST);
      add(myTextRenderer, BorderLayout.CENTER);
    }

    public ColoredTreeCellRenderer getTextRenderer() { return myTextRenderer; }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      if (value instanceof CheckedTreeNode) myCheckbox.setSelected(((CheckedTreeNode)value).isChecked());
      myTextRenderer.clear();
      customizeRenderer(tree, value, selected, expanded, leaf, row, hasFocus);
      return this;
    }

    public void customizeRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) { }
  }
}
