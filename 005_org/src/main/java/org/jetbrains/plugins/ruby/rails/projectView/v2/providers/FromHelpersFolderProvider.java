/*
 * Maps a changed PSI element and its virtual file to project-view node descriptors when the file
 * lies under the module's helpers root, and returns an empty list otherwise. Both public entry
 * points call createDescriptorFor with a flag: true asks for the node that shows the element
 * itself, false asks for the surrounding helper, folder or controller nodes. Directories give an
 * unclassified-helpers folder node plus any matching controller folder nodes. Ruby files are tied
 * to a controller through the helper naming convention, and files that cannot be matched fall back
 * to a plain file node or their parent folder node. The private methods are static and keep no
 * state beyond the shared logger.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.nameConventions.HelpersConventions;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ControllerClassNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.HelperNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.MethodNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.UnclassifiedHelpersFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.UnclassifiedHelpersSubFolderNode;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class FromHelpersFolderProvider implements RailsProjectViewStructureProvider {

  /**
   * Used only for assertTrue checks on values that the Rails conventions are expected to supply
   * for files under the helpers root.
   */
  private static final Logger log = Logger.getInstance(FromHelpersFolderProvider.class.getName());

  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createDescriptorToUpdate(@NotNull final PsiElement psiElement,
                                                                      @NotNull final VirtualFile virtualFile,
                                                                      @NotNull final Module module,
                                                                      final ViewSettings viewSettings) {
    // Update mode: passing false makes createDescriptorFor return the enclosing helper, folder or
    // controller nodes rather than a node for the element itself.
    final List<? extends RailsNodeDescriptor> descriptors = createDescriptorFor(false, psiElement, virtualFile, module, viewSettings);
    return descriptors;
  }

  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createNodeDescriptorFor(@NotNull final PsiElement psiElement,
                                                                     @NotNull final VirtualFile virtualFile,
                                                                     @NotNull final Module module,
                                                                     final ViewSettings viewSettings) {
    // Node mode: passing true asks for the node that represents the changed element, for example a
    // MethodNode for a method inside a helper module.
    final List<? extends RailsNodeDescriptor> descriptors = createDescriptorFor(true, psiElement, virtualFile, module, viewSettings);
    return descriptors;
  }

  /**
   * Chooses the descriptors in four stages: helpers-root check, directory, non-Ruby file, then
   * Ruby file. The Ruby-file branch resolves a controller from the helper's qualified name, then
   * places the changed element relative to that controller's helper module, falling back to file
   * or folder nodes whenever a lookup returns null.
   */
  private static List<? extends RailsNodeDescriptor> createDescriptorFor(final boolean createNode,
                                                                         @NotNull final PsiElement psiElement,
                                                                         @NotNull final VirtualFile virtualFile,
                                                                         @NotNull final Module module,
                                                                         final ViewSettings viewSettings) {
    final VirtualFile helpersRoot = RailsUtil.getHelpersRoot(module);
    // The ancestor test is not strict, so the helpers root folder itself passes; anything outside
    // the root falls through to the empty list at the end.
    if (helpersRoot != null && VfsUtil.isAncestor(helpersRoot, virtualFile, false)) {
      final String name = virtualFile.getName();
      if(virtualFile.isDirectory()) {
        return createHelperFolderNodes(virtualFile, module, viewSettings, helpersRoot);
      } else if(!RubyVirtualFileScanner.isRubyFile(name)) {
        return createNode ? createFileOrFolderNode(true, virtualFile, module, viewSettings, helpersRoot)
                          : Collections.emptyList();
      } else {
        final VirtualFile parent = virtualFile.getParent();
        // A file under the helpers root is expected to have a parent, because the parent
        // directory's URL is needed to derive the helper's qualified name.
        log.assertTrue(parent != null);
        // The qualified name is built from the parent folder's URL relative to the helpers root
        // URL plus the file name; null means the file does not follow the helper naming
        // convention.
        final String qName = HelpersConventions.getHelperQualifiedName(parent.getUrl(), helpersRoot.getUrl(), name);
        if (qName == null) {
          return createFileOrFolderNode(createNode, virtualFile, module, viewSettings, helpersRoot);
        }
        final RailsController controller = RailsController.fromQualifiedName(module, qName);
        if (controller == null) {
          return createFileOrFolderNode(createNode, virtualFile, module, viewSettings, helpersRoot);
        }

        // ProviderUtil picks which element to use from the flag and the changed element; a null
        // result sends node mode to a file node and update mode to the helper-and-controller pair.
        final PsiElement element = ProviderUtil.getChangedElementForDesc(createNode, psiElement);
        final RailsHelper helper = controller.getHelper();

        if (helper != null && element != null) {
          // The strict test means the helper module element itself is not counted as inside it, so
          // it takes the else branch below.
          if (PsiTreeUtil.isAncestor(helper.getRModule(), element, true)) {
            if (createNode) {
              // In node mode a method inside the helper becomes a MethodNode in the controllers
              // subtree, a module or file becomes the helper node, and any other element kind
              // yields an empty list.
              if (element instanceof RMethod) {
                return Collections.singletonList(new MethodNode(module, (RMethod)element, "CONTROLLERS_SUBTREE", viewSettings));
              } else if (element instanceof RModule || element instanceof RFile) {
                return Collections.singletonList(new HelperNode(module, helper.getRModule(), viewSettings));
              }
              return Collections.emptyList();
            } else {
              return Collections.singletonList(new HelperNode(module, helper.getRModule(), viewSettings));
            }
          } else {
            // The element lies outside the helper module: node mode still shows the helper node,
            // while update mode returns the parent folder node plus the controller class node.
            return createNode ? Collections.singletonList(new HelperNode(module, helper.getRModule(), viewSettings))
                              : createHelperAndControllerNodes(virtualFile, module, viewSettings, helpersRoot, controller);
          }
        } else if (createNode) {
          return createFileOrFolderNode(createNode, virtualFile, module, viewSettings, helpersRoot);
        }
        return createHelperAndControllerNodes(virtualFile, module, viewSettings, helpersRoot, controller);
      }
    }
    return Collections.emptyList();
  }

  /**
   * Returns exactly two descriptors in a fixed-size list: the folder node for the file's parent,
   * then the controller's class node.
   */
  private static List<RailsNodeDescriptor> createHelperAndControllerNodes(final VirtualFile virtualFile,
                                                                          final Module module,
                                                                          final ViewSettings viewSettings,
                                                                          final VirtualFile helpersRoot,
                                                                          final RailsController controller) {
    return Arrays.asList(createUnclassifiedFolderNode(virtualFile.getParent(), module, viewSettings, helpersRoot),
                         new ControllerClassNode(module, controller, viewSettings));
  }

  /**
   * Node mode gives a FileNode built with the helpers root URL; update mode gives the node of the
   * file's parent folder, so callers get exactly one descriptor either way.
   */
  private static List<? extends RailsNodeDescriptor> createFileOrFolderNode(final boolean createNode,
                                                                            final VirtualFile virtualFile,
                                                                            final Module module,
                                                                            final ViewSettings viewSettings,
                                                                            final VirtualFile helpersRoot) {
    return Collections.singletonList(createNode ? new FileNode(module, virtualFile, helpersRoot.getUrl(), viewSettings)
                                                : createUnclassifiedFolderNode(virtualFile.getParent(), module, viewSettings, helpersRoot));
  }

  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createAffectedNodeDescriptorFor(@NotNull final PsiElement psiElement,
                                                                             @NotNull final VirtualFile virtualFile,
                                                                             @NotNull final Module module,
                                                                             final ViewSettings viewSettings) {
    // No extra affected nodes are ever reported for helper files.
    final List<? extends RailsNodeDescriptor> descriptors = Collections.emptyList();
    return descriptors;
  }

  /**
   * The folder node always comes first; controller folder nodes matched by the folder's path
   * relative to the helpers root are added only if the module has a controllers root and
   * ProviderUtil returns a non-null list.
   */
  private static List<? extends RailsNodeDescriptor> createHelperFolderNodes(final VirtualFile helperFolder,
                                                                             final Module module,
                                                                             final ViewSettings viewSettings,
                                                                             final VirtualFile helpersRoot) {
    final List<RailsNodeDescriptor> descriptors = new ArrayList<RailsNodeDescriptor>(3);
    descriptors.add(createUnclassifiedFolderNode(helperFolder, module, viewSettings, helpersRoot));
    final VirtualFile controllersRoot = RailsUtil.getControllersRoot(module);
    if(controllersRoot != null) {
      final String name = HelpersConventions.getRelativePathOfHelperFolder(helperFolder.getUrl(), module);
      // A folder that passed the helpers-root check is expected to have a relative helper path.
      log.assertTrue(name != null);
      final List<? extends RailsNodeDescriptor> nodes =
        ProviderUtil.getControllerFolderNodeBy(name, controllersRoot, module, viewSettings);
      if(nodes != null) {
        descriptors.addAll(nodes);
      }
    }
    return descriptors;
  }

  /**
   * The helpers root maps to the top-level unclassified helpers node built by its factory, which
   * can be returned here as a subfolder node; any other folder gets a new subfolder node.
   */
  private static UnclassifiedHelpersSubFolderNode createUnclassifiedFolderNode(final VirtualFile folder,
                                                                               final Module module,
                                                                               final ViewSettings viewSettings,
                                                                               final VirtualFile helpersRoot) {
    if (folder.equals(helpersRoot)) {
      final UnclassifiedHelpersFolderNode node = UnclassifiedHelpersFolderNode.create(module, viewSettings);
      log.assertTrue(node != null);
      return node;
    }
    return new UnclassifiedHelpersSubFolderNode(module, folder, viewSettings);
  }
}
