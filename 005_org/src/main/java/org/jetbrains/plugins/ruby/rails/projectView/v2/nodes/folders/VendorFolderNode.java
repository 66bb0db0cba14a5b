/*
 * Project-view folder node for the module's vendor directory, which is located from the vendor
 * root URL in the Rails paths while the node is constructed. When listing, it hides any standard
 * assets root inside that directory, as judged by SprocketsUtil against the Rails assets roots. It
 * reports the vendor-folder sort slot and a "Vendor: " test label.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class VendorFolderNode extends FolderNode {
  public VendorFolderNode(final @NotNull Module module, ViewSettings viewSettings) {
    // The lookup runs as a static call in the super argument, so the root must resolve before any
    // instance state exists.
    super(module, findVendorRootFile(module), viewSettings);
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement element) {
    VirtualFile rootDir = getVirtualFile();
    assert rootDir != null;
    return "Vendor: " + getFolderPresentableName(rootDir);
  }
                                 
  private static String getVendorRootUrl(Module module) {
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    // With assertions off, missing Rails paths lead to a NullPointerException on the next line.
    assert paths != null;
    return paths.getVendorRootURL();
  }

  @Override
  protected boolean skipFileOrDir(@NotNull VirtualFile file) {
    VirtualFile rootDir = getVirtualFile();
    assert rootDir != null;
    // Each candidate file is checked against the vendor root and the Rails assets roots; a true
    // result hides it.
    return SprocketsUtil.isStdAssetsRoot(getRailsAssetsRoots(), rootDir, file);
  }

  private static VirtualFile findVendorRootFile(Module module) {
    String viewsDirUrl = getVendorRootUrl(module);
    VirtualFile rootDir = VirtualFileManager.getInstance().findFileByUrl(viewsDirUrl);
    // With assertions enabled, a vendor URL that resolves to no file stops construction here.
    assert rootDir != null;
    return rootDir;
  }

  @Override
  public @NotNull RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.VENDOR_FOLDER;
  }
}
