/*
 * Builds Rails project-view node descriptors for folders and files under the module's app root
 * whose top-level folder is not one of the customized app subfolder names. Both public methods
 * call one private method with a forNode flag: true builds a node to show, false picks the node to
 * refresh. The app root itself maps to the module node. Any other folder is traced to its
 * top-level folder under app and then classified by createNodeForUnclassifiedAppFolder as an asset
 * load-path root, app/assets itself, a folder deeper in app/assets, or an ordinary folder. Files
 * get nodes only when building, and affected-node lookup returns nothing.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketAssetsLoadPathManager;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsUtil;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.LoadPathDescriptor;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileWithDoubleNameNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsModuleNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.AssetsPredefinedGroupFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.AssetsRootFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.AssetsTopLevelFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.FolderSubFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.MinorFolderWithDoubleNameNode;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class FromUnclassifiedAppFolderProvider implements RailsProjectViewStructureProvider {

  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createDescriptorToUpdate(@NotNull PsiElement psiElement,
                                                                      @NotNull VirtualFile file,
                                                                      @NotNull Module module,
                                                                      ViewSettings viewSettings) {
    // With forNode false, files yield nothing, and a folder directly under app refreshes the
    // module node.
    return createDescriptorFor(false, psiElement, file, module, viewSettings);
  }


  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createNodeDescriptorFor(@NotNull PsiElement psiElement,
                                                                     @NotNull VirtualFile file,
                                                                     @NotNull Module module,
                                                                     ViewSettings viewSettings) {
    // With forNode true, every qualifying file or folder gets its own node.
    return createDescriptorFor(true, psiElement, file, module, viewSettings);
  }

  @NotNull
  @Override
  public List<? extends RailsNodeDescriptor> createAffectedNodeDescriptorFor(@NotNull PsiElement element,
                                                                             @NotNull VirtualFile file,
                                                                             @NotNull Module module,
                                                                             ViewSettings viewSettings) {
    // Changes under app report no extra affected nodes.
    return Collections.emptyList();
  }

  /**
   * Returns either an empty list or exactly one descriptor. Paths outside app, and paths under a
   * customized top-level folder, give an empty list.
   */
  private List<? extends RailsNodeDescriptor> createDescriptorFor(boolean forNode,
                                                                  @NotNull PsiElement parentPsiElement,
                                                                  @NotNull VirtualFile openedFile,
                                                                  @NotNull Module module,
                                                                  ViewSettings viewSettings) {

    VirtualFile appFolder = RailsUtil.getAppRoot(module);
    // The non-strict ancestor check includes the app root itself, which the folder branch turns
    // into the module node.
    if (appFolder != null && VfsUtil.isAncestor(appFolder, openedFile, false)) {
      VirtualFile unclassifiedParentInAppFolder;
      //if file is a folder
      if (openedFile.isDirectory()) {
        //special case for /app folder
        if (Comparing.equal(openedFile, appFolder)) {
          return Collections.<RailsNodeDescriptor>singletonList(new RailsModuleNode(module, viewSettings));
        }

        // A null result means the folder's top-level name under app is in the customized set, or
        // no first folder name was found. In either case this provider produces nothing.
        unclassifiedParentInAppFolder = getUnclassifiedParentInAppFolderFor(openedFile, appFolder);
        if (unclassifiedParentInAppFolder == null) return Collections.emptyList();

        // When building, the folder gets its classified node. When updating, a folder directly
        // under app refreshes the whole module node instead.
        if (forNode) {
          return Collections
            .<RailsNodeDescriptor>singletonList(
              createNodeForUnclassifiedAppFolder(openedFile, unclassifiedParentInAppFolder, appFolder, module,
                                                 viewSettings));
        }
        //descriptor to update: a folder directly under app updates the module node
        return Collections
          .<RailsNodeDescriptor>singletonList(
            Comparing.equal(openedFile.getParent(), appFolder) ?
            new RailsModuleNode(module, viewSettings) :
            createNodeForUnclassifiedAppFolder(openedFile, unclassifiedParentInAppFolder,appFolder, module, viewSettings));
      }
      else {
        // Files never produce a descriptor to update in this provider.
        if (!forNode) return Collections.emptyList();
        //file placed in top level folder:
        if (Comparing.equal(openedFile.getParent(), appFolder)) {
          // A file directly in app gets a FileWithDoubleNameNode keyed by the app URL. This check
          // comes before the customized-name lookup, so such files are always covered.
          return Collections
            .<RailsNodeDescriptor>singletonList(
              new FileWithDoubleNameNode(module, openedFile, appFolder.getUrl(), viewSettings));
        }
        //file inside an unclassified subfolder of app
        unclassifiedParentInAppFolder = getUnclassifiedParentInAppFolderFor(openedFile, appFolder);
        // A deeper file is placed under its top-level app folder, whose URL serves as the subtree
        // key. For example, app/extras/a.rb gets a FileNode keyed by app/extras, if "extras" is
        // not a customized name.
        if (unclassifiedParentInAppFolder != null) {
          return Collections
            .<RailsNodeDescriptor>singletonList(
              Comparing.equal(openedFile.getParent(), appFolder) ?
              new FileWithDoubleNameNode(module, openedFile, appFolder.getUrl(), viewSettings) :
              new FileNode(module, openedFile, unclassifiedParentInAppFolder.getUrl(), viewSettings));
        }
      }
    }
    // Reached outside app, or for a file whose top-level folder is customized.
    return Collections.emptyList();
  }

  /**
   * The order of the checks matters. Asset load-path roots come first, then app/assets itself,
   * then anything else inside app/assets, and last of all ordinary folders, which take a
   * double-name node when directly under app.
   */
  private RailsNodeDescriptor createNodeForUnclassifiedAppFolder(VirtualFile openedFile,
                                                                 VirtualFile unclassifiedParentInAppFolder,
                                                                 @NotNull VirtualFile appFolder, Module module,
                                                                 ViewSettings viewSettings) {
    final VirtualFile fileParent = openedFile.getParent();
    // With no RailsApp, no load-path manager exists, so the asset-root branch is skipped and
    // folders are classified by name and position alone.
    final RailsApp app = RailsApp.fromModule(module);
    // check 'app/assets/xxxxxx' and other asset folders
    final SprocketAssetsLoadPathManager assetsLoadPathManager = app == null ? null : SprocketAssetsLoadPathManager.getInstance(app);
    // All three conditions must hold: the folder is a Sprockets assets root, its parent is named
    // "assets", and that parent sits directly in app. This matches folders of the form
    // app/assets/x.
    if (assetsLoadPathManager != null && assetsLoadPathManager.getAssetsRoots().contains(openedFile)
        && fileParent != null && "assets".equals(fileParent.getName()) && Comparing.equal(fileParent.getParent(), appFolder)) {
      LoadPathDescriptor assetsLoadPathDescriptor = assetsLoadPathManager.getDescriptor(openedFile);
      // Relies on the manager having a descriptor for every folder listed in getAssetsRoots.
      assert assetsLoadPathDescriptor != null;

      SprocketsUtil.AssetsGroup group = assetsLoadPathDescriptor.getGroup();
      if (group != null) {
        // The predefined group node is used only if app/assets has a child named after the group.
        // Otherwise the generic asset-root node below is returned.
        VirtualFile groupFolder = fileParent.findChild(group.getName());
        if (groupFolder != null) {
          return new AssetsPredefinedGroupFolderNode(group, module, groupFolder, viewSettings);
        }
      }
      return new AssetsRootFolderNode(module, assetsLoadPathDescriptor, viewSettings);
    }
    else if (Comparing.equal(fileParent, appFolder) && "assets".equals(openedFile.getName())) {
      // fileParent equals the non-null appFolder here, so it cannot be null.
      assert fileParent != null;
      return new AssetsTopLevelFolderNode(module, fileParent, viewSettings);
    }
    else if (unclassifiedParentInAppFolder != null && "assets".equals(unclassifiedParentInAppFolder.getName())) {
      return new FolderSubFolderNode(module, openedFile, "ASSETS_SUBTREE", viewSettings);
    }
    else {
      //if parent folder file at first level under root we returns folder with double name
      return Comparing.equal(fileParent, appFolder) ?
             new MinorFolderWithDoubleNameNode(module, openedFile, false, viewSettings) :
             new FolderSubFolderNode(module, openedFile, unclassifiedParentInAppFolder.getUrl(), viewSettings);
    }
  }

  @Nullable
  private static VirtualFile getUnclassifiedParentInAppFolderFor(@NotNull VirtualFile child, @NotNull VirtualFile appFolder) {
    // Only the first folder name on the path from app down to child matters; findChild turns that
    // name back into the top-level folder under app.
    String firstFolderNameFromRelativePath = VirtualFileUtil.getFirstFolderNameFromRelativePath(child, appFolder);
    if (firstFolderNameFromRelativePath != null &&
        !RailsModuleNode.CUSTOMIZED_APP_SUBFOLDERS_NAMES.contains(firstFolderNameFromRelativePath))
      return appFolder.findChild(firstFolderNameFromRelativePath);
    // Returned when no first folder name exists or that name is in the customized set.
    return null;
  }
}
