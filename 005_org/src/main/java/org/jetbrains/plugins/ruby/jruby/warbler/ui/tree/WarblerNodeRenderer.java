/*
 * Draws each row of the Warbler checkbox tree, using the icon and file name from the row's node
 * descriptor. File rows whose file is in the WEB-INF configuration model get an extra overlay icon
 * layered on top.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.ui.tree;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.FileElement;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.CheckboxTree;
import com.intellij.ui.LayeredIcon;

import icons.RubyIcons;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.jruby.warbler.model.config.WarblerConfigModel;

/*
 * Warbler Plugin tree node renderer
 */
public class WarblerNodeRenderer extends CheckboxTree.CheckboxTreeCellRenderer {
  private final WarblerConfigModel configModel;

  public WarblerNodeRenderer(@NotNull WarblerConfigModel configModel) {
    this.configModel = configModel;
  }

  /**
   * Acts only on DefaultMutableTreeNode values whose user object is a NodeDescriptor; any other
   * value leaves the row as the base renderer drew it. Only FileElement rows get text, so other
   * descriptors show just their icon.
   */
  @Override
  public void customizeRenderer(final JTree tree, final Object value, final boolean selected, final boolean expanded,
                                final boolean leaf, final int row, final boolean cellHasFocus) {
    final String suffix = "";
    if (value instanceof DefaultMutableTreeNode) {
      Object object = ((DefaultMutableTreeNode) value).getUserObject();
      if (!(object instanceof NodeDescriptor))
        return;

      NodeDescriptor nd = (NodeDescriptor) object;
      Icon icon = nd.getIcon();
      if (nd.getElement() instanceof FileElement) {
        final VirtualFile getFile = ((FileElement) nd.getElement()).getFile();
        // The overlay marks files held in the WEB-INF part of the shared config model, so the icon
        // follows that model's contents each time the row is repainted.
        final boolean containsOnWebInf = configModel.getWebInfConfigModel().contains(getFile);
        if (containsOnWebInf) {
          icon = new LayeredIcon(icon, RubyIcons.Warbler.WebRootFile);
        }

        getTextRenderer().append(getFile.getName() + suffix);
      }

      getTextRenderer().setIcon(icon);
      revalidate();
    }
  }

}
