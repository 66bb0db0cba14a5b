package org.jetbrains.plugins.ruby.jruby.warbler.model;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.FileElement;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.CheckedTreeNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.jruby.warbler.model.config.WarblerConfigModel;

/**
 * Custom checked tree node for file inclusion model.<br/>
 * <p/>
 * If file is selected then it is removed from the excluded files and,
 * unless some of its parents is already included, it is marked as included.
 * <p/>
 * When file is deselected then we need first climb parents and find some 'upper level' of inclusion.
 * If it right below excluded file then, nothing else is changed.
 * Otherwise, when some parent is included, this file is marked as excluded.
 */
public class WarblerFileCheckedTreeNode extends CheckedTreeNode {
  private final WarblerConfigModel configModel;

  public WarblerFileCheckedTreeNode(@NotNull Object o, @NotNull WarblerConfigModel configModel) {
    super(o);
    this.configModel = configModel;
  }

  @Override
  public void setChecked(boolean checked) {
    super.setChecked(checked);

    if (getUserObject() instanceof NodeDescriptor) {
      NodeDescriptor nodeDescriptor = (NodeDescriptor) getUserObject();
      Object element = nodeDescriptor.getElement();
      if (element instanceof FileElement) {
        VirtualFile file = ((FileElement) element).getFile();
        if (!checked) {
          //if file currently included -> exclude and find excluded parent
          configModel.getIncludeModel().removeFile(file);
          // Starting from the file itself, this walks up until it finds an included ancestor and
          // keeps it, or reaches an excluded ancestor or the root and sets file to null.
          while (file != null) {
            if (configModel.getIncludeModel().contains(file)) {
              break;
            } else if (configModel.getExcludeModel().contains(file)) {
              file = null;
              break;
            } else {
              file = file.getParent();
            }
          }
          // An exclusion is added only when something above still includes the file, so a file
          // under an exclusion or with no inclusion is left as is.
          if (file != null) {
            configModel.getExcludeModel().addFile(((FileElement) element).getFile());
          }
        } else {
          configModel.getExcludeModel().removeFile(file);
          boolean isHighestInclusion = true;
          // This stops at the first included ancestor. A file whose ancestor is already included
          // needs no entry of its own.
          while (file != null) {
            if (configModel.getIncludeModel().contains(file)) {
              isHighestInclusion = false;
              break;
            }
            file = file.getParent();
          }
          if (isHighestInclusion) {
            configModel.getIncludeModel().addFile(((FileElement) element).getFile());
          }
        }
      }
    }
  }
}
