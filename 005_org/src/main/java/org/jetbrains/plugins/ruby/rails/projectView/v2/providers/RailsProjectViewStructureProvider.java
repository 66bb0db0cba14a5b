/*
 * RailsProjectViewStructureProvider is implemented once for each subtree of the Rails project
 * view. Each implementation is told about a changed PSI element together with its file and module,
 * and returns view node descriptors for that subtree. All three methods must return a list, so
 * "nothing in this subtree" is an empty list, never null.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

/**
 * Maps a changed PSI element (in file of module) to the nodes of one subtree of the Rails project view: the nodes
 * to refresh, the nodes to create for it, and the other nodes the change affects.
 */
public interface RailsProjectViewStructureProvider {
  /**
   * The existing nodes whose display must be refreshed after the change.
   */
  @NotNull
  List<? extends RailsNodeDescriptor> createDescriptorToUpdate(@NotNull PsiElement element, @NotNull VirtualFile file,
                                                               @NotNull Module module, ViewSettings viewSettings);

  /**
   * The new nodes to add for the element.
   */
  @NotNull
  List<? extends RailsNodeDescriptor> createNodeDescriptorFor(@NotNull PsiElement element, @NotNull VirtualFile file,
                                                              @NotNull Module module, ViewSettings viewSettings);

  /**
   * The further nodes that the change touches besides those above.
   */
  @NotNull
  List<? extends RailsNodeDescriptor> createAffectedNodeDescriptorFor(@NotNull PsiElement element, @NotNull VirtualFile file,
                                                                      @NotNull Module module, ViewSettings viewSettings);
}
