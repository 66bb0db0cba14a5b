/*
 * A generic folder node that hands its folder, with the folder's own URL as the third argument, to
 * FolderSubFolderNode and adds no behavior.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class FolderNode extends FolderSubFolderNode {
  public FolderNode(@NotNull final Module module, @NotNull final VirtualFile folder, final ViewSettings viewSettings) {
    super(module, folder, folder.getUrl(), viewSettings);
  }
}
