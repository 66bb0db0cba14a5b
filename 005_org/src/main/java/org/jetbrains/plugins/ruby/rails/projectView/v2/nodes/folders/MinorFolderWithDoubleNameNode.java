/*
 * A minor-folder node whose label also names the parent folder; for example, parent "app" and
 * folder "helpers" give "app/helpers".
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class MinorFolderWithDoubleNameNode extends MinorFolderNode {
  public MinorFolderWithDoubleNameNode(@NotNull Module module, @NotNull VirtualFile folder, boolean testsContent, ViewSettings viewSettings) {
    super(module, folder, testsContent, viewSettings);
  }

  @NotNull
  protected String getFolderPresentableName(@NotNull VirtualFile file) {
    final VirtualFile parent = file.getParent();
    // A folder with no parent, such as a file-system root, fails here when assertions are enabled.
    assert parent != null;
    return parent.getPresentableName()+ '/' + file.getPresentableName();
  }
}
