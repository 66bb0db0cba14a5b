/*
 * Top-level node for the Rails log directory, whose URL is built from the application home URL
 * rather than read directly from the Rails paths. It keeps the inherited presentation but replaces
 * the icon with a log folder icon.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class LogFolderNode extends FolderNode {
  public LogFolderNode(@NotNull Module module, ViewSettings settings) {
    super(module, findLogRootDir(module), settings);
  }

  private static VirtualFile findLogRootDir(Module module) {
    final String dbSchemaRootUrl = getLogRootUrl(module);
    final VirtualFile virtualFile = VirtualFileManager.getInstance().findFileByUrl(dbSchemaRootUrl);
    assert virtualFile != null;
    return virtualFile;
  }

  /**
   * This asserts that the module has Rails paths; findLogRootDir then asserts that the log
   * directory exists.
   */
  private static String getLogRootUrl(Module module) {
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    assert railsAppPaths != null;
    return StandardRailsPaths.buildLogUrl(railsAppPaths.getRailsApplicationHomeURL());
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement element) {
    final VirtualFile fileOrDir = getVirtualFile();
    assert fileOrDir != null;
    return "log: " + getFolderPresentableName(fileOrDir);
  }

  @Override
  protected void updateImpl(PresentationData data) {
    // super runs first so its text stays, and the icon set next replaces whatever icon super
    // chose.
    super.updateImpl(data);
    data.setIcon(RubyIcons.Rails.ProjectView.Log_folder_closed);
  }
}
