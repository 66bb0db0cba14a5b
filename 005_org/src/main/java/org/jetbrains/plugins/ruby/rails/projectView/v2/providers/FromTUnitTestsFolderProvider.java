/*
 * Maps a file or folder under the module's standard unit-test root to Rails project-view node
 * descriptors. Both public entry points call one private method and differ only in the forNode
 * flag: true builds a node to show, false looks for a node to refresh. Folders map to the
 * top-level test node or a sub-folder node. Non-Ruby files become plain file nodes, but only when
 * building. Ruby files first try a container descriptor and otherwise fall back to their parent
 * folder's node. Anything outside the test root gives an empty list.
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
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.AbstractRailsPsiNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.TestUnitTestsFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.TestUnitTestsSubFolderNode;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class FromTUnitTestsFolderProvider implements RailsProjectViewStructureProvider {

  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createDescriptorToUpdate(@NotNull PsiElement psiElement,
                                                                      @NotNull VirtualFile file,
                                                                      @NotNull Module module,
                                                                      ViewSettings viewSettings) {
    // With forNode false, a non-Ruby file yields an empty list instead of a file node, since plain
    // files have nothing to refresh here.
    return createDescriptorFor(false, psiElement, file, module, viewSettings);
  }

  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createNodeDescriptorFor(@NotNull PsiElement psiElement,
                                                                     @NotNull VirtualFile file,
                                                                     @NotNull Module module,
                                                                     ViewSettings viewSettings) {
    // With forNode true, a non-Ruby file gets its own FileNode in the "TEST_UNIT_SUBTREE" subtree.
    return createDescriptorFor(true, psiElement, file, module, viewSettings);
  }

  /**
   * Returns either an empty list or exactly one descriptor, because every non-empty branch wraps a
   * single node.
   */
  private List<? extends RailsNodeDescriptor> createDescriptorFor(boolean forNode,
                                                                  @NotNull PsiElement parentPsiElement,
                                                                  @NotNull VirtualFile openedFile,
                                                                  @NotNull Module module,
                                                                  ViewSettings viewSettings) {
    VirtualFile testUnitTestsRootFolder = RailsUtil.getTestsStdUnitRoot(module);
    // The non-strict ancestor check counts the test root itself, so opening the root folder
    // reaches createFolderDescriptor and gets the top-level node.
    if (testUnitTestsRootFolder != null && VfsUtil.isAncestor(testUnitTestsRootFolder, openedFile, false)) {
      StandardRailsPaths rootFiles = RailsFacetUtil.getRailsAppPaths(module);
      assert rootFiles != null;
      //if file is a folder
      if (openedFile.isDirectory()) {
        return createFolderDescriptor(openedFile, module, viewSettings, testUnitTestsRootFolder);
      }
      else {
        VirtualFile parentFolder = openedFile.getParent();
        // A file with no parent cannot be placed under any folder node, so nothing is produced for
        // it.
        if (parentFolder == null) return Collections.emptyList();
        //we have file, create descriptor for folder:
        if (!RubyVirtualFileScanner.isRubyFile(openedFile.getName())) {
          //not a ruby file, just a plain file node
          return forNode ? Collections.<RailsNodeDescriptor>singletonList(
            new FileNode(module, openedFile, "TEST_UNIT_SUBTREE", viewSettings)) : Collections.<RailsNodeDescriptor>emptyList();
        }
        // A null result means no container descriptor applies to this Ruby file, so control falls
        // through to the parent folder below.
        final AbstractRailsPsiNodeDescriptor descriptor = ProviderUtil.tryToCreateDescriptorForRContainer(forNode, parentPsiElement, module,
                                                                                                          "TEST_UNIT_SUBTREE",
                                                                                                          viewSettings);
        if (descriptor != null) return Collections.singletonList(descriptor);
        // For example, a Ruby test file with no container maps to the node of its enclosing
        // folder, or to the top-level node when that folder is the test root.
        return createFolderDescriptor(parentFolder, module, viewSettings, testUnitTestsRootFolder);
      }
    }
    return Collections.emptyList();
  }
  @NotNull
  @Override
  public List<? extends RailsNodeDescriptor> createAffectedNodeDescriptorFor(@NotNull PsiElement element, @NotNull VirtualFile file, @NotNull Module module, ViewSettings viewSettings) {
    // Changes under the test root report no extra affected nodes.
    return Collections.emptyList();
  }

  private List<? extends RailsNodeDescriptor> createFolderDescriptor(VirtualFile file, Module module, ViewSettings viewSettings,
                                                                     VirtualFile testUnitTestsRootFolder) {
    // Only the root itself gets TestUnitTestsFolderNode, which is built from the module alone.
    // Every deeper folder gets a sub-folder node bound to that folder.
    if (Comparing.equal(file, testUnitTestsRootFolder)) {
       // return descriptor for top level test folder
      return Collections.<RailsNodeDescriptor>singletonList(new TestUnitTestsFolderNode(module, viewSettings));
    }
    else {
      return Collections
        .<RailsNodeDescriptor>singletonList(new TestUnitTestsSubFolderNode(module, file, viewSettings));
    }
  }
}
