// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import java.util.List;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

/** Written from its callers in this project: only the members that they use. */
public interface RailsProjectViewStructureProvider {
  default List<? extends org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor> createDescriptorToUpdate(PsiElement p0, VirtualFile p1, Module p2, ViewSettings p3) { return null; }
  default List<? extends org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor> createNodeDescriptorFor(PsiElement p0, VirtualFile p1, Module p2, ViewSettings p3) { return null; }
  default List<RailsNodeDescriptor> createAffectedNodeDescriptorFor(PsiElement p0, VirtualFile p1, Module p2, ViewSettings p3) { return null; }
}
