/*
 * Builds the project-view node for a Rails module's config folder, with a fixed localized title,
 * icon and sort slot. The constructor finds the folder through the module's Rails application
 * paths. It computes the config root URL twice: findConfigRoot resolves it to a VirtualFile, and
 * getConfigRootUrl passes the raw URL to the superclass. Both helpers assert instead of returning
 * null, so the module must have Rails paths and the config folder must exist when the node is
 * built.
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
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class ConfigFolderNode extends FolderSubFolderNode {
  /**
   * Read from the resource bundle once, at class initialization, and shared by every instance.
   */
  private static final String configTitle = RBundle.message("rails.project.module.view.nodes.config.presentable");

  public ConfigFolderNode(@NotNull final Module module, final ViewSettings viewSettings) {
    super(module, findConfigRoot(module), getConfigRootUrl(module), viewSettings);
  }

  /**
   * Resolves the URL through VirtualFileManager and asserts the folder was found, so the
   * superclass never receives a null folder while assertions are enabled.
   */
  private static VirtualFile findConfigRoot(final Module module) {
    String url = getConfigRootUrl(module); 
    final VirtualFile result = VirtualFileManager.getInstance().findFileByUrl(url);
    assert result != null;
    return result;
  }

  private static String getConfigRootUrl(final Module module) {
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    assert paths != null;
    return paths.getConfigRootURL();
  }

  @Override
  protected String getTestPresentationImpl(@NotNull final NodeId value, @NotNull final PsiElement rootElement) {
    // Test output is "Config" while a backing file exists and the literal "null" otherwise; both
    // arguments are ignored.
    return getVirtualFile() == null ? "null" : "Config";
  }

  @Override
  protected void updateImpl(final PresentationData presentationData) {
    presentationData.setPresentableText(configTitle);
    presentationData.setIcon(RubyIcons.Rails.Config_folder_closed);
  }

  @Override
  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    // Fixed sort slot, so this node keeps its place among sibling Rails folders whatever its name.
    return RailsNodeDescriptor.SortInfo.CONFIG_FOLDER;
  }

}
