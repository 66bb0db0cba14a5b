/*
 * Maps a file or folder under a Rails module's application home directory to the project-view node
 * descriptors that represent it. It returns an empty list when the path lies outside that
 * directory or belongs to folders it leaves out. The create and update entry points share one
 * classification and differ only in whether a plain file yields a FileNode. Classification starts
 * from the first folder below the home directory: names in the customized set get fixed top-level
 * folder nodes, while other folders are checked against the Sprockets asset roots before becoming
 * generic or minor folder nodes. No state is kept between calls, so each call rereads the home
 * directory, file index and asset manager.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleFileIndex;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketAssetsLoadPathManager;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.LoadPathDescriptor;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsModuleNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.AssetsRootFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ConfigFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.FolderSubFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.LibFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.LogFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.MinorFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.PublicFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.RSpecFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.VendorFolderNode;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class FromUnclassifiedApplicationHomeFoldersProvider implements RailsProjectViewStructureProvider {
    /**
     * The update path passes false, so a plain file never produces a descriptor here; only folders
     * and the module node come back.
     */
    @Override
    @NotNull
    public List<? extends RailsNodeDescriptor> createDescriptorToUpdate(@NotNull PsiElement child, @NotNull VirtualFile oldParent, @NotNull Module module, ViewSettings viewSettings) {
        return createDescriptorFor(false, child, oldParent, module, viewSettings);
    }

    /**
     * Passes true so that a newly added plain file gets its own FileNode, while folders are
     * classified exactly as on update.
     */
    @Override
    @NotNull
    public List<? extends RailsNodeDescriptor> createNodeDescriptorFor(@NotNull PsiElement child, @NotNull VirtualFile newParent, @NotNull Module module, ViewSettings viewSettings) {
        return createDescriptorFor(true, child, newParent, module, viewSettings);
    }

    /**
     * Returns at most one descriptor. Example: when newParent is the home directory, the result is
     * the RailsModuleNode. When newParent is a file such as Gemfile directly inside it, the name
     * below is null and a FileNode is built only if createFileNodeIfNotFolder is true.
     */
    @NotNull
    private List<? extends RailsNodeDescriptor> createDescriptorFor(boolean createFileNodeIfNotFolder, @NotNull PsiElement child, @NotNull final VirtualFile newParent, @NotNull Module module, ViewSettings viewSettings) {
        final VirtualFile appHomeDir = RailsFacetUtil.getRailsAppHomeDir(module);
        // The non-strict ancestor check also accepts the home directory itself, which the next
        // branch turns into the module node. A missing home directory, or any path outside it,
        // yields an empty list.
        if (appHomeDir != null && VfsUtil.isAncestor(appHomeDir, newParent, false)) {
            if (Comparing.equal(newParent, appHomeDir)) {
                // Rails module
                return Collections.<RailsNodeDescriptor>singletonList(new RailsModuleNode(module, viewSettings));
            } else {
                // /APP_HOME_DIR/XXX
                final VirtualFile newParentFirstParent = newParent.getParent();
                // For a direct child of the home directory, the top-level name is the entry's own
                // name if it is a folder and null if it is a file. Deeper entries take their name
                // from their path relative to the home directory.
                final String underneathFolderName = Comparing.equal(newParentFirstParent, appHomeDir) ?
                                                    (newParent.isDirectory() ? newParent.getName() : null) :
                                                    VirtualFileUtil.getFirstFolderNameFromRelativePath(newParent, appHomeDir);
                // The asserts record that a null name is expected only for a plain file lying
                // directly in the home directory.
                if (underneathFolderName == null) {
                    assert !newParent.isDirectory() : "Shouldn't be directory: " + newParent.getPath();
                    assert Comparing.equal(newParentFirstParent, appHomeDir) : "Should be under app dir: " + newParent.getPath();
                    if (createFileNodeIfNotFolder) {
                        // Files at the top level are keyed by the home directory URL, whereas
                        // files deeper down are keyed by their top-level folder URL.
                        return Collections.<RailsNodeDescriptor>singletonList(new FileNode(module, newParent, appHomeDir.getUrl(), viewSettings));
                    } else {
                        return Collections.emptyList();
                    }
                } else {
                    final ModuleFileIndex moduleFileIndex = ModuleRootManager.getInstance(module).getFileIndex();
                    // The top-level folder is looked up by name so later steps can compare against
                    // it and use its URL; the assert requires that it exists.
                    final VirtualFile topLevelFolderFile = appHomeDir.findChild(underneathFolderName);
                    assert topLevelFolderFile != null;
                    // Names outside the customized set are handled as ordinary subfolders, and
                    // customized names go to their dedicated node types.
                    if (!RailsModuleNode.CUSTOMIZED_HOME_SUBFOLDERS_NAMES.contains(underneathFolderName)) {
                        return createSubfolderDescriptors(createFileNodeIfNotFolder, newParent, module, viewSettings, appHomeDir, newParentFirstParent, underneathFolderName, moduleFileIndex, topLevelFolderFile);
                    } else {
                        return createTopLevelFolderDescriptors(createFileNodeIfNotFolder, newParent, module, viewSettings, underneathFolderName, topLevelFolderFile);
                    }
                }
            }
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Handles entries under top-level folders that have no dedicated node. An ignored top-level
     * name hides its whole subtree. Without a Rails app or asset manager, the asset-root set is
     * empty, so every folder falls through to createFolderNode.
     */
    private List<? extends RailsNodeDescriptor> createSubfolderDescriptors(boolean createFileNodeIfNotFolder, final VirtualFile newParent, Module module, ViewSettings viewSettings, VirtualFile appHomeDir, VirtualFile newParentFirstParent, String underneathFolderName, ModuleFileIndex moduleFileIndex, VirtualFile topLevelFolderFile) {
        if (RailsModuleNode.IGNORED_HOME_SUBFOLDERS_NAMES.contains(underneathFolderName)) {
            return Collections.emptyList();
        } else {
            final RailsApp app = RailsApp.fromModule(module);
            final SprocketAssetsLoadPathManager manager = app != null ? SprocketAssetsLoadPathManager.getInstance(app) : null;
            Set<VirtualFile> assetsRoots = manager != null ? manager.getTypeInDependentAssetsRoots() : Collections.<VirtualFile>emptySet();
            if (newParent.isDirectory()) {
                // A folder that is itself a type-independent asset root becomes an asset-root
                // node. If the manager has no descriptor for it, the result is empty rather than a
                // plain folder node.
                if (manager != null && assetsRoots.contains(newParent)) {
                    final LoadPathDescriptor descriptor = manager.getDescriptor(newParent);
                    return descriptor != null ?
                           Collections.<RailsNodeDescriptor>singletonList(new AssetsRootFolderNode(module, descriptor, viewSettings)) : Collections.<RailsNodeDescriptor>emptyList();
                }
                // A folder inside an asset root, or under a top-level folder that is itself an
                // asset root, returns empty; only the root itself gets a node, in the branch
                // above.
                return isUnderAssetsRoot(newParent, topLevelFolderFile, assetsRoots) ?
                       Collections.<RailsNodeDescriptor>emptyList() :
                       Collections.<RailsNodeDescriptor>singletonList(createFolderNode(newParent, topLevelFolderFile, appHomeDir, module, moduleFileIndex, viewSettings));
            }
            return createFileNodeIfNotFolder ? Collections.<RailsNodeDescriptor>singletonList(new FileNode(module, newParent, topLevelFolderFile.getUrl(), viewSettings)) : Collections.<RailsNodeDescriptor>emptyList();
        }
    }

    /**
     * Scans the roots linearly and stops at the first match. A root equal to the top-level folder
     * matches every entry beneath it, and the non-strict ancestor test also matches newParent
     * itself. An empty set gives false.
     */
    private boolean isUnderAssetsRoot(VirtualFile newParent, VirtualFile topLevelFolderFile, Set<VirtualFile> assetsRoots) {
        boolean underneath = false;
        for (VirtualFile assetRoot : assetsRoots) {
            if (Comparing.equal(assetRoot, topLevelFolderFile) || VfsUtil.isAncestor(assetRoot, newParent, false)) {
                underneath = true;
                break;
            }
        }
        return underneath;
    }

    /**
     * Handles entries under the customized top-level folders. Entries under app, db or test return
     * empty at any depth.
     */
    private List<? extends RailsNodeDescriptor> createTopLevelFolderDescriptors(boolean createFileNodeIfNotFolder, VirtualFile newParent, Module module, ViewSettings viewSettings, String underneathFolderName, VirtualFile topLevelFolderFile) {
        if ("app".equals(underneathFolderName) || "db".equals(underneathFolderName) || "test".equals(underneathFolderName)) {
            return Collections.emptyList();
        } else if (newParent.isDirectory()) {
            // Only the top-level folder itself gets a dedicated node. A customized name that none
            // of the branches below matches yields an empty list.
            if (Comparing.equal(topLevelFolderFile, newParent)) {
                final FolderSubFolderNode node;
                if ("spec".equals(underneathFolderName)) {
                    node = new RSpecFolderNode(module, viewSettings);
                } else if ("config".equals(underneathFolderName)) {
                    node = new ConfigFolderNode(module, viewSettings);
                } else if ("lib".equals(underneathFolderName)) {
                    node = new LibFolderNode(module, viewSettings);
                } else if ("public".equals(underneathFolderName)) {
                    node = new PublicFolderNode(module, viewSettings);
                } else if ("log".equals(underneathFolderName)) {
                    node = new LogFolderNode(module, viewSettings);
                } else if ("vendor".equals(underneathFolderName)) {
                    node = new VendorFolderNode(module, viewSettings);
                } else {
                    node = null;
                }
                return node != null ? Collections.<RailsNodeDescriptor>singletonList(node) : Collections.<RailsNodeDescriptor>emptyList();
            } else {
                // Deeper folders are checked against the non-app asset roots, not the
                // type-independent set used for ordinary subfolders. A folder that is such a root
                // but has no descriptor falls through to a generic folder node.
                final RailsApp app = RailsApp.fromModule(module);
                final SprocketAssetsLoadPathManager manager = app != null ? SprocketAssetsLoadPathManager.getInstance(app) : null;
                Set<VirtualFile> notAppAssetsRoots = manager != null ? manager.getNotAppTypeAssetsRoots() : Collections.<VirtualFile>emptySet();
                if (manager != null && notAppAssetsRoots.contains(newParent)) {
                    final LoadPathDescriptor descriptor = manager.getDescriptor(newParent);
                    if (descriptor != null) {
                        return Collections.<RailsNodeDescriptor>singletonList(new AssetsRootFolderNode(module, descriptor, viewSettings));
                    }
                }
                // /APP_HOME_DIR/XXX/...
                return Collections.<RailsNodeDescriptor>singletonList(new FolderSubFolderNode(module, newParent, topLevelFolderFile.getUrl(), viewSettings));
            }
        } else {
            // Follows the same file rule as ordinary subfolders: a FileNode keyed by the top-level
            // folder URL, built only when requested.
            return createFileNodeIfNotFolder ? Collections.<RailsNodeDescriptor>singletonList(new FileNode(module, newParent, topLevelFolderFile.getUrl(), viewSettings)) : Collections.<RailsNodeDescriptor>emptyList();
        }
    }

    /**
     * Example: a folder appHome/extras, whose name is neither customized nor ignored, becomes a
     * MinorFolderNode flagged by whether the module's file index marks it as test source.
     * appHome/extras/more becomes a FolderSubFolderNode tied to the extras folder URL.
     */
    private FolderSubFolderNode createFolderNode(VirtualFile newParent, VirtualFile topLevelFolderFile, VirtualFile appHomeDir, Module module, ModuleFileIndex moduleFileIndex, ViewSettings viewSettings) {
        return Comparing.equal(newParent.getParent(), appHomeDir) ?
               new MinorFolderNode(module, newParent, moduleFileIndex.isInTestSourceContent(newParent), viewSettings) :
               new FolderSubFolderNode(module, newParent, topLevelFolderFile.getUrl(), viewSettings);
    }

    /**
     * This provider reports no extra affected nodes; the result is always an empty list.
     */
    @NotNull
    @Override
    public List<RailsNodeDescriptor> createAffectedNodeDescriptorFor(@NotNull PsiElement child, @NotNull VirtualFile newParent, @NotNull Module module, ViewSettings viewSettings) {
        return Collections.emptyList();
    }
}
