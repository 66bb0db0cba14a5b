/*
 * Fills the info pane from the gem tree's selection. On every selection change it reads the tree's
 * selection path itself, takes the node's user object and, if that is a RenderedNode with a gem,
 * writes that gem's details as HTML.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.treeStructure.filtered.FilteringTreeBuilder;

import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jetbrains.plugins.ruby.gem.GemInfo;

/** The gem tree's selection listener: the info pane shows the selected gem (nothing for no selection). */
class GemTreeSelectionListener implements TreeSelectionListener {
  private final NewRubyIdeSdkConfigurable configurable;
  private final JTree tree;
  private final FilteringTreeBuilder builder;
  private final JTextPane infoTextArea;

  GemTreeSelectionListener(final NewRubyIdeSdkConfigurable configurable, final JTree tree,
                                    final FilteringTreeBuilder builder, final JTextPane infoTextArea) {
    this.configurable = configurable;
    this.tree = tree;
    this.builder = builder;
    this.infoTextArea = infoTextArea;
  }

  public void valueChanged(final TreeSelectionEvent e) {
    // The selection is read from the tree and not from the event, so with several rows selected
    // the first selected path is the one shown.
    final TreePath path = tree.getSelectionPath();
    final Object last = path == null ? null : path.getLastPathComponent();
    // Nodes that are not DefaultMutableTreeNode, and user objects that are not RenderedNode, give
    // a null gem and so clear the pane just as no selection does.
    final Object element = last instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)last).getUserObject() : null;
    final GemInfo gem = element instanceof NewRubyIdeSdkConfigurable.RenderedNode
                        ? ((NewRubyIdeSdkConfigurable.RenderedNode)element).getGem() : null;
    if (gem == null) {
      infoTextArea.setText("");
      return;
    }
    final StringBuilder html = new StringBuilder("<html><body>");
    // Name and version are XML-escaped so characters such as < or & show as text and are not
    // parsed as markup; name rails, version 3.2 gives <b>rails</b> 3.2.
    html.append("<b>").append(StringUtil.escapeXml(gem.getName())).append("</b> ").append(StringUtil.escapeXml(gem.getVersion()));
    // The path line is added only for a gem that has a file.
    if (gem.getFile() != null) {
      html.append("<br>").append(StringUtil.escapeXml(gem.getFile().getPath()));
    }
    html.append("</body></html>");
    infoTextArea.setText(html.toString());
  }
}
