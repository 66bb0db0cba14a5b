/*
 * Maps a changed PSI element and its virtual file to project-view node descriptors when the file
 * lies under the module's models root. As in the helpers provider, the public entry points call
 * createDescriptorFor with true for the element's own node or false for the enclosing node to
 * refresh. Directories become a single folder node, and non-Ruby files become a plain file node,
 * in node mode only. Ruby files go through createModelDescriptor, which turns association calls,
 * classes and ActiveRecord models into their specific nodes; when it finds nothing, the node of
 * the file's folder is used instead.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.AbstractRailsPsiNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ActiveRecordModelClassNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ClassNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.DBAssociationNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ModelsFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ModelsSubFolderNode;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class FromModelsFolderProvider implements RailsProjectViewStructureProvider {
  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createDescriptorToUpdate(@NotNull final PsiElement psiElement,
                                                                      @NotNull final VirtualFile virtualFile,
                                                                      @NotNull final Module module,
                                                                      final ViewSettings viewSettings) {
    // Update mode: createModelDescriptor then resolves a call to the class that contains it rather
    // than to an association node.
    final List<? extends RailsNodeDescriptor> descriptors = createDescriptorFor(false, psiElement, virtualFile, module, viewSettings);
    return descriptors;
  }

  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createNodeDescriptorFor(@NotNull final PsiElement psiElement,
                                                                     @NotNull final VirtualFile virtualFile,
                                                                     @NotNull final Module module,
                                                                     final ViewSettings viewSettings) {
    // Node mode: an association call inside a model becomes its own DBAssociationNode.
    final List<? extends RailsNodeDescriptor> descriptors = createDescriptorFor(true, psiElement, virtualFile, module, viewSettings);
    return descriptors;
  }

  /**
   * Returns at most one descriptor; files outside the models root, or without a parent, give an
   * empty list.
   */
  private List<? extends RailsNodeDescriptor> createDescriptorFor(final boolean createNode,
                                                                  @NotNull final PsiElement psiElement,
                                                                  @NotNull final VirtualFile virtualFile,
                                                                  @NotNull final Module module,
                                                                  final ViewSettings viewSettings) {
    final VirtualFile modelsRoot = RailsUtil.getModelsRoot(module);
    // Not a strict ancestor test, so the models root folder itself is handled as a directory
    // below.
    if (modelsRoot != null && VfsUtil.isAncestor(modelsRoot, virtualFile, false)) {
      final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
      assert paths != null;
      if (virtualFile.isDirectory()) {
        return createModelsFolderNodes(virtualFile, module, viewSettings, modelsRoot);
      }
      final VirtualFile parent0 = virtualFile.getParent();
      if (parent0 == null) {
        return Collections.emptyList();
      }
      // A non-Ruby file is shown as a FileNode in the models subtree in node mode and produces
      // nothing in update mode.
      if (!RubyVirtualFileScanner.isRubyFile(virtualFile.getName())) {
        if (createNode) {
          return Collections.<RailsNodeDescriptor>singletonList(
                    new FileNode(module, virtualFile, "MODELS_SUBTREE", viewSettings));
        } else {
          return Collections.emptyList();
        }
      }
      // A null result means no call, container or model could be matched to the element.
      final AbstractRailsPsiNodeDescriptor modelDesc = createModelDescriptor(createNode, psiElement, module, viewSettings);
      if (modelDesc != null) {
        return Collections.singletonList(modelDesc);
      }

      // Falls back to the folder holding the file, which becomes ModelsFolderNode when that folder
      // is the models root.
      return createModelsFolderNodes(parent0, module, viewSettings, modelsRoot);
    }
    return Collections.emptyList();
  }

  @Override
  @NotNull
  public List<? extends RailsNodeDescriptor> createAffectedNodeDescriptorFor(@NotNull final PsiElement psiElement,
                                                                             @NotNull final VirtualFile virtualFile,
                                                                             @NotNull final Module module,
                                                                             final ViewSettings viewSettings) {
    // No extra affected nodes are ever reported for model files.
    final List<? extends RailsNodeDescriptor> descriptors = Collections.emptyList();
    return descriptors;
  }

  private List<? extends RailsNodeDescriptor> createModelsFolderNodes(final VirtualFile modelsFolder,
                                                                      final Module module,
                                                                      final ViewSettings viewSettings,
                                                                      final VirtualFile modelsRoot) {
    // The root folder uses the factory node, which is asserted to exist; every other folder gets a
    // new ModelsSubFolderNode.
    if (Comparing.equal(modelsFolder, modelsRoot)) {
      final ModelsFolderNode node = ModelsFolderNode.create(module, viewSettings);
      assert node != null;
      return Collections.<RailsNodeDescriptor>singletonList(node);
    }
    return Collections.<RailsNodeDescriptor>singletonList(new ModelsSubFolderNode(module, modelsFolder, viewSettings));
  }

  /**
   * Returns null when neither the call branch nor ProviderUtil produces a descriptor, which the
   * caller treats as a signal to use the folder node.
   */
  @Nullable
  private static AbstractRailsPsiNodeDescriptor createModelDescriptor(final boolean createNodes,
                                                                      @NotNull final PsiElement psiElement,
                                                                      @NotNull final Module module,
                                                                      final ViewSettings viewSettings) {

    // Passing false for strict lets the element itself count when it is already a call.
    final RCall call = PsiTreeUtil.getParentOfType(psiElement, RCall.class, false);
    if (call != null) {
      if (createNodes) {
        // In node mode only association calls return early; other calls fall through to the
        // container lookup below.
        if (AssociationsUtil.isAssociationCall(PsiTreeUtil.getParentOfType(psiElement, RCall.class, false))) {
          return new DBAssociationNode(module, call, viewSettings);
        }
      } else {
        // In update mode a call inside a class resolves to that class's node, using the
        // ActiveRecord model node when the class is a model and a plain ClassNode otherwise; a
        // call outside any class falls through.
        final RClass parentOfType = RubyPsiUtil.getContainingRClass(call);
        if (parentOfType != null) {
          final ActiveRecordModel model = ActiveRecordModel.fromClass(parentOfType);
          return model != null
                 ? new ActiveRecordModelClassNode(module, model, viewSettings)
                 : new ClassNode(module, parentOfType, "MODELS_SUBTREE", viewSettings);
        }
      }
    }
    final AbstractRailsPsiNodeDescriptor descriptor =
      ProviderUtil.tryToCreateDescriptorForRContainer(createNodes, psiElement, module, "MODELS_SUBTREE", viewSettings);
    if (descriptor != null) {
      // The descriptor's value is read as a NodeId so that the underlying PSI element can be
      // checked for a class.
      final PsiElement psiObject = ((NodeId)descriptor.getValue()).getPsiElement();
      if (psiObject instanceof RClass) {
        final ActiveRecordModel model = ActiveRecordModel.fromClass((RClass)psiObject);
        // A generic class descriptor is replaced by the ActiveRecord model node when the class is
        // a model, so models show the same node type whichever path found them.
        if (model != null) {
          return new ActiveRecordModelClassNode(module, model, viewSettings);
        }
      }
    }
    return descriptor;
  }
}
