/*
 * Builds the project-view children for one Rails-enabled module, laying out the Rails home folder
 * as typed nodes instead of a plain directory listing. getChildren does its work inside a read
 * action. It scans the home directory and maps each entry through createHomeChildNode. The
 * contents of "app" are placed directly at module level by addAppSubfolderNodes. It then appends
 * dummy nodes for migrations, assets, application controllers, shared partials and layouts
 * whenever their standard path resolves. Last comes the external libraries node, unless a module
 * user-data flag hides it. Sprockets assets roots are skipped at both scan levels, and contains
 * reuses getChildren to delegate library lookups.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.nodes.AbstractModuleNode;
import com.intellij.ide.projectView.impl.nodes.ExternalLibrariesNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.roots.ModuleFileIndex;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.containers.HashSet;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketAssetsLoadPathManager;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ApplicationFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.AssetsTopLevelFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ConfigFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ControllersFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.LayoutsFolder;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.LibFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.LogFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.MigrationsFolder;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.MinorFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.MinorFolderWithDoubleNameNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ModelsFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.PublicFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.RSpecFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.SharedPartialsFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.TestUnitTestsFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.UnclassifiedDBFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.UnclassifiedHelpersFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.UnclassifiedViewsFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.VendorFolderNode;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleTypeBase;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class RailsModuleNode extends AbstractModuleNode implements RailsNodeDescriptor {
  private static final Logger LOGGER = Logger.getInstance(RailsModuleNode.class.getName());

  /**
   * Module user-data key; only an explicit Boolean.TRUE drops the external libraries node from the
   * children and stops contains from searching libraries.
   */
  public static final Key<Boolean> RAILS_VIEW_TEST_MODE_HIDE_LIBRARIES =
      Key.create("RAILS_VIEW_TEST_MODE_HIDE_LIBRARIES");

  public static final String UNCLASSIFIED_TITLE = RBundle.message("rails.project.module.view.nodes.unclassified.mark");

  /**
   * Home-folder names that get a dedicated node in createHomeChildNode; any other directory
   * becomes a MinorFolderNode. Adding a name here without a matching branch there reaches the
   * LOGGER.error case and yields no node.
   */
  public static final Set<String> CUSTOMIZED_HOME_SUBFOLDERS_NAMES =
      new HashSet<>(Arrays.asList("app", "config", "db", "lib", "log", "public", "vendor", "test", "spec"));
  /**
   * Home-level directories with these names produce no node at all.
   */
  public static final Set<String> IGNORED_HOME_SUBFOLDERS_NAMES =
      new HashSet<>(Arrays.asList(".idea"));

  /**
   * App subfolders with dedicated nodes in addAppSubfolderNodes; other directories become
   * MinorFolderWithDoubleNameNode, and the same add-a-branch rule as above applies.
   */
  public static final Set<String> CUSTOMIZED_APP_SUBFOLDERS_NAMES =
      new HashSet<>(Arrays.asList("models", "controllers", "helpers", "views"));

  /**
   * Fixed once in the constructor from the module type; update uses it to pick the module icon.
   */
  private final boolean isRubyModule; //false for jruby facet

  public RailsModuleNode(@NotNull Module module, ViewSettings viewSettings) {
    super(module.getProject(), module, viewSettings);
    isRubyModule = (ModuleType.get(module) instanceof RubyModuleTypeBase);
  }

  @Override
  @NotNull
  public Collection<? extends AbstractTreeNode> getChildren() {
    // Filled by the Runnable below; it is returned empty when there is no home dir, the home dir
    // has become invalid, or no RailsApp exists for the module.
    final List<AbstractTreeNode> nodesList = new ArrayList<>();
    final Module module = getValue();

    final StandardRailsPaths railsPaths = RailsFacetUtil.getRailsAppPaths(module);
    // Precondition: the module must have Rails paths, which many of the dummy-node checks below
    // read. The assert only fires when assertions are enabled.
    assert railsPaths != null;
    final VirtualFileManager fileManager = VirtualFileManager.getInstance();
    final ViewSettings viewSettings = getSettings();
    final VirtualFile homeDir = RailsFacetUtil.getRailsAppHomeDir(module);
    if (homeDir == null) return nodesList;

    final ModuleFileIndex fileIndex = ModuleRootManager.getInstance(module).getFileIndex();

    // The file-system and Sprockets reads need read access. runReadAction runs synchronously, so
    // nodesList is complete before it is returned.
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      @Override
      public void run() {
        // The home dir was looked up outside the read action and may have been deleted since, so
        // validity is rechecked here.
        if (!homeDir.isValid()) return;
        final RailsApp app = RailsApp.fromModule(module);
        if (app == null) return;
        // Assets roots are excluded from both the home and app scans; assets are shown only
        // through the AssetsTopLevelFolderNode added below.
        Set<VirtualFile> assetsRoots = SprocketAssetsLoadPathManager.getInstance(app).getAssetsRoots();
        for (VirtualFile childFile : RubyVirtualFileScanner.searchFilesUnderDirectory(module, homeDir, true, false)) {
          if (!childFile.isValid()) continue;
          if (assetsRoots.contains(childFile)) continue;
          // A null result means the entry is ignored, unexpected, or "app". Only an "app"
          // directory is then expanded inline into this same list.
          AbstractTreeNode child = createHomeChildNode(childFile, assetsRoots,
                                                       fileIndex, module, viewSettings, railsPaths);
          if (child != null) {
            nodesList.add(child);
          }
          else if ("app".equals(childFile.getName()) && childFile.isDirectory()) {
            addAppSubfolderNodes(childFile, assetsRoots, fileIndex, module, nodesList, viewSettings);
          }
        }
        // This must run after the scan, because it inspects the nodes already collected. A
        // migrations dummy is added only when the scan produced no ModelsFolderNode and the
        // migrations root exists.
        if (!hasModelsFolder(nodesList)) {
          if (fileManager.findFileByUrl(railsPaths.getMigrationsRootURL()) != null) {
            nodesList.add(new MigrationsFolder(module, viewSettings)); // Dummy node for Migrations folder
          }
        }
        // The assets node comes from the standard app assets URL, not from the scan, so it appears
        // even though the scan skipped the assets roots.
        final String appAssetsRootURL = railsPaths.getAppAssetsRootURL();
        final VirtualFile assetsRoot = fileManager.findFileByUrl(appAssetsRootURL);
        if (assetsRoot != null) {
          //noinspection deprecation
          nodesList.add(new AssetsTopLevelFolderNode(module, assetsRoot, viewSettings));
        }
        if (fileManager.findFileByUrl(railsPaths.getControllerRootURL()) != null) {
          nodesList.add(new ApplicationFolderNode(module, viewSettings)); // Dummy node for Controllers/Application folder
        }
        if (fileManager.findFileByUrl(railsPaths.getDefaultSharedPartialsRootURL()) != null) { // Dummy node for Shared partials folder
          nodesList.add(new SharedPartialsFolderNode(module, viewSettings));
        }

        if (fileManager.findFileByUrl(railsPaths.getLayoutsRootURL()) != null) {
          nodesList.add(new LayoutsFolder(module, viewSettings));
        }

        // Added last so the libraries node follows all Rails folders in list order.
        if (!isLibrariesHidden(module)) {
          nodesList.add(new ExternalLibrariesNode(getProject(), viewSettings));
        }
      }
    });
    return nodesList;
  }

  /**
   * Null user data counts as not hidden; only Boolean.TRUE hides libraries.
   */
  private static boolean isLibrariesHidden(final Module module) {
    Boolean hiddenStr = module.getUserData(RAILS_VIEW_TEST_MODE_HIDE_LIBRARIES);
    return Boolean.TRUE.equals(hiddenStr);
  }

  private static boolean hasModelsFolder(final List<AbstractTreeNode> nodesList) {
    for (AbstractTreeNode node : nodesList) {      
      if (node instanceof ModelsFolderNode) return true;
    }
    return false;
  }

  /**
   * Adds one node per valid entry of the app folder, skipping any entry named "assets" and any
   * entry in ingnoreFolders. Directories map through CUSTOMIZED_APP_SUBFOLDERS_NAMES. Example:
   * "mailers" becomes a MinorFolderWithDoubleNameNode, while "models" becomes
   * ModelsFolderNode.create. Files become FileWithDoubleNameNode relative to the app folder URL.
   */
  private static void addAppSubfolderNodes(final VirtualFile parentFolder,final Set<VirtualFile> ingnoreFolders,
                                           final ModuleFileIndex fileIndex, final Module module,
                                           final List<AbstractTreeNode> nodesList, final ViewSettings viewSettings) {
    final String parentUrl = parentFolder.getUrl();
    for (VirtualFile file : RubyVirtualFileScanner.searchFilesUnderDirectory(module, parentFolder, true, false)) {
      if (!file.isValid()) continue;
      // Skipped by name, whether or not the folder is among the Sprockets roots.
      if (file.getName().equals("assets")) continue;
      if (ingnoreFolders.contains(file)) continue;
      final AbstractRailsPsiNodeDescriptor node;
      if (file.isDirectory()) {
        String folderName = file.getName();
        if (!CUSTOMIZED_APP_SUBFOLDERS_NAMES.contains(folderName)) {
          // The test-source flag from the module index is passed on, so the node can tell test
          // content apart.
          node = new MinorFolderWithDoubleNameNode(module, file, fileIndex.isInTestSourceContent(file), viewSettings);
        }
        else if ("controllers".equals(folderName)) {
          node = ControllersFolderNode.create(module, viewSettings);
        }
        else if ("models".equals(folderName)) {
          node = ModelsFolderNode.create(module, viewSettings);
        }
        else if ("helpers".equals(folderName)) {
          node = UnclassifiedHelpersFolderNode.create(module, viewSettings);
        }
        else if ("views".equals(folderName)) {
          node = UnclassifiedViewsFolderNode.create(module, viewSettings);
        }
        else {
          // Reached only if the name set gains an entry with no branch here; the entry is logged
          // and then left out.
          LOGGER.error("Unexpected folder in Rails view: " + file.getPath());
          node = null;
        }
      }
      else {
        node = new FileWithDoubleNameNode(module, file, parentUrl, viewSettings);
      }
      if (node != null) {
        nodesList.add(node);
      }
    }
  }

  /**
   * Maps one home-level entry to its node. Example: ".idea" gives null, "tmp" gives a
   * MinorFolderNode, "spec" gives an RSpecFolderNode, and a plain file gives a FileNode based on
   * the Rails home URL. A null result leaves the entry out, except for "app", which the caller
   * expands.
   */
  @Nullable
  private static AbstractTreeNode createHomeChildNode(final VirtualFile file, final Set<VirtualFile> ignoreFolders,
                                                      final ModuleFileIndex fileIndex, final Module module, final ViewSettings viewSettings,
                                                      final StandardRailsPaths railsPaths) {
    if (file.isDirectory()) {
      String folderName = file.getName();
      if (IGNORED_HOME_SUBFOLDERS_NAMES.contains(folderName)) return null;

      if (!CUSTOMIZED_HOME_SUBFOLDERS_NAMES.contains(folderName)) {
        return new MinorFolderNode(module, file, fileIndex.isInTestSourceContent(file), viewSettings);
      }
      else if ("spec".equals(folderName)) {
        return new RSpecFolderNode(module, viewSettings);
      }
      else if ("test".equals(folderName)) {
        return new TestUnitTestsFolderNode(module, viewSettings);
      }
      else if ("app".equals(folderName)) {
      // Returning null here is what lets getChildren spread app's subfolders at module level.
      return null; // on the upper level
      
      }
      else if ("config".equals(folderName)) {
        return new ConfigFolderNode(module, viewSettings);
      }
      else if ("db".equals(folderName)) {
        return new UnclassifiedDBFolderNode(module, viewSettings);
      }
      else if ("lib".equals(folderName)) {
        return new LibFolderNode(module, viewSettings);
      }
      else if ("public".equals(folderName)) {
        return new PublicFolderNode(module, viewSettings);
      }
      else if ("log".equals(folderName)) {
        return new LogFolderNode(module, viewSettings);
      }
      else if ("vendor".equals(folderName)) {
        return new VendorFolderNode(module, viewSettings);
      }
      else {
        LOGGER.error("Unexpected folder in Rails view: " + file.getPath());
        return null;
      }
    }
    else {
      return new FileNode(module, file, railsPaths.getRailsApplicationHomeURL(), viewSettings);
    }
  }

  @Override
  public void update(PresentationData presentation) {
    super.update(presentation);
    final Module module = getValue();
    // For a missing or disposed module, the value is cleared and no icon is set, so later getValue
    // calls return null.
    if (module == null || module.isDisposed()) {
      setValue(null);
      return;
    }
    presentation.setIcon(isRubyModule ? RubyIcons.Rails.Rails_module_closed : RubyIcons.Rails.Jrails_module_closed);
  }

  @Override
  @Nullable
  @NonNls
  public Condition<AnAction> getPreselectNewActionCondition() {
    return null;
  }

  @Override
  @NotNull
  public SortInfo getSortInformation() {
    return SortInfo.DEFAULT_NODE;
  }

  @Override
  public boolean canDelete() {
    return true;
  }

  @Override
  public int getWeight() {
    // Both weights come from DEFAULT_NODE: weight 0 and type sort weight Integer.MAX_VALUE in
    // either mode.
    return getSortInformation().getWeight();
  }

  @Override
  public int getTypeSortWeight(final boolean sortByType) {
    return getSortInformation().getTypeSortWeight(sortByType);
  }

  /**
   * First checks the module's own content. It then searches the first ExternalLibrariesNode among
   * the children. Each call rebuilds the full child list, including the directory scan, and
   * returns that node's answer without checking any other child.
   */
  @Override
  public boolean contains(@NotNull final VirtualFile file) {
    if (super.contains(file)) return true;
    if (!isLibrariesHidden(getValue())) {
      for (AbstractTreeNode treeNode : getChildren()) {
        if (treeNode instanceof ExternalLibrariesNode) {
          return ((ExternalLibrariesNode)treeNode).contains(file);
        }
      }
    }
    return false;
  }
}
