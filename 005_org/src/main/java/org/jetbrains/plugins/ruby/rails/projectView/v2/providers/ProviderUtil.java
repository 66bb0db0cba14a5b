/*
 * ProviderUtil holds static helpers for the structure providers that map a changed PSI element to
 * Rails project view nodes. One picks the element a change concerns; from it, the enclosing class
 * method or class is found and wrapped in a node for the given subtree. Another builds the node
 * for a folder under the controllers root from a relative path.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.AbstractRailsPsiNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ClassNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.MethodNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ControllersSubFolderNode;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** Helpers shared by the project view structure providers. */
public class ProviderUtil {
  /**
   * There are no instances; every member is static.
   */
  private ProviderUtil() {
  }

  /**
   * The element whose node a change concerns: the element itself when a node is to be created for it, else its
   * parent (the node holding the changed element is the one to refresh). Null for a null element.
   */
  @Nullable
  public static PsiElement getChangedElementForDesc(final boolean createNode, @Nullable final PsiElement element) {
    if (element == null) return null;
    // When createNode is false the parent is returned, and it is null for an element at the top of
    // the PSI tree.
    return createNode ? element : element.getParent();
  }

  /**
   * The node of the method or class holding the changed element (see getChangedElementForDesc), shown in the subtree
   * folderType; a method counts only when it is defined in a class. Null when there is no such container.
   */
  @Nullable
  public static AbstractRailsPsiNodeDescriptor tryToCreateDescriptorForRContainer(final boolean createNode,
                                                                                 @NotNull final PsiElement element,
                                                                                 @NotNull final Module module,
                                                                                 @Nullable final String folderType,
                                                                                 final ViewSettings viewSettings) {
    final PsiElement changed = getChangedElementForDesc(createNode, element);
    if (changed == null) return null;
    // The search is not strict, so a changed element that is itself an RMethod is found directly.
    final RMethod method = PsiTreeUtil.getParentOfType(changed, RMethod.class, false);
    // The class search starts above the method (strict), so a method at the top of a file is not
    // treated as a class member. For a line inside a method of a class the result is a MethodNode.
    // For a line in a class body outside any method it is a ClassNode.
    if (method != null && PsiTreeUtil.getParentOfType(method, RClass.class, true) != null) {
      return new MethodNode(module, method, folderType, viewSettings);
    }
    final RClass rClass = PsiTreeUtil.getParentOfType(changed, RClass.class, false);
    // Null when the element lies in no class at all, for example in a top-level method.
    return rClass != null ? new ClassNode(module, rClass, folderType, viewSettings) : null;
  }

  /** The node of the folder at relativePath ("" for the root) under the controllers root, or null when it is missing. */
  @Nullable
  public static List<? extends RailsNodeDescriptor> getControllerFolderNodeBy(@NotNull final String relativePath,
                                                                             @NotNull final VirtualFile controllersRoot,
                                                                             @NotNull final Module module,
                                                                             final ViewSettings viewSettings) {
    // An empty path means the controllers root itself; anything else is resolved below it, for
    // example "admin" gives the root's admin folder.
    final VirtualFile folder = relativePath.length() == 0 ? controllersRoot : controllersRoot.findFileByRelativePath(relativePath);
    // A path that names a file rather than a folder counts as missing.
    if (folder == null || !folder.isDirectory()) return null;
    // The list holds exactly one node.
    return Collections.singletonList(new ControllersSubFolderNode(module, folder, viewSettings));
  }
}
