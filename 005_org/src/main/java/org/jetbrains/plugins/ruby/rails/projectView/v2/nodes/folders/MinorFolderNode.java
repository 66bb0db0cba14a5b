/*
 * Shows a minor folder of a Rails module in the project view. updateImpl lets FolderNode fill in
 * the presentation first, then swaps in the minor-folder icon unless the project's file index
 * marks the folder as test source content. Test output is "Minor: " plus getFolderPresentableName,
 * so subclasses that override that method change the label here too.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class MinorFolderNode extends FolderNode {

  public MinorFolderNode(@NotNull Module module,
                         @NotNull VirtualFile folder,
                         boolean testsContent,
                         ViewSettings viewSettings) {
    super(module, folder, viewSettings);
  }

  protected String getTestPresentationImpl(@NotNull final NodeId nodeId, @NotNull final PsiElement psiElement) {
    final VirtualFile file = getVirtualFile();
    assert file != null;
    return "Minor: " + getFolderPresentableName(file);
  }

  protected void updateImpl(PresentationData data) {
    // Super runs first so the icon set below replaces the inherited one rather than being
    // overwritten by it.
    super.updateImpl(data);
    final VirtualFile vf = getVirtualFile();
    assert vf != null;
    PsiDirectory assertDir = extractPsiFromValue();
    assert assertDir != null;


    // Test status comes from the project roots, not from the folder's name.
    if (ProjectRootManager.getInstance(getProject()).getFileIndex().isInTestSourceContent(vf)) {
      // test source folders keep the icon set by the superclass
    }
    else {
      data.setIcon(RubyIcons.Rails.ProjectView.Minor_folder_closed);
    }
  }
}
