/*
 * Maps a changed or requested file under the module's controllers root to the Rails project-view
 * node descriptors that represent it. Both public entry points funnel into createDescriptorFor,
 * which differ only in the forNode flag. Folders become controllers folder nodes, and the
 * application controller file gets its own branch. Ruby files are first offered to ProviderUtil,
 * whose generic descriptor is upgraded to a controller or action node when the PSI element
 * qualifies. If no descriptor results, the enclosing folder's node is used instead.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.nameConventions.ControllersConventions;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.AbstractRailsPsiNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ActionNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ControllerClassNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ApplicationFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ControllersFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ControllersSubFolderNode;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class FromControllersFolderProvider implements RailsProjectViewStructureProvider {

    /**
     * Used only by createFolderNodes, to assert that ControllersFolderNode.create produced a node
     * for the controllers root.
     */
    private static final Logger log = Logger.getInstance(FromControllersFolderProvider.class.getName());

    /**
     * Passes forNode=false, so non-Ruby files yield nothing rather than a FileNode.
     */
    @Override
    @NotNull
    public List<? extends RailsNodeDescriptor> createDescriptorToUpdate(@NotNull final PsiElement psiElement,
                                                                        @NotNull final VirtualFile virtualFile,
                                                                        @NotNull final Module module,
                                                                        final ViewSettings viewSettings) {
        final List<? extends RailsNodeDescriptor> descriptors = createDescriptorFor(false,
                                                                                    psiElement,
                                                                                    virtualFile,
                                                                                    module,
                                                                                    viewSettings
        );
        return descriptors;
    }

    /**
     * Passes forNode=true, so every file under the controllers root yields at least one
     * descriptor, including non-Ruby files, which become plain FileNodes.
     */
    @Override
    @NotNull
    public List<? extends RailsNodeDescriptor> createNodeDescriptorFor(@NotNull final PsiElement element,
                                                                       @NotNull final VirtualFile virtualFile,
                                                                       @NotNull final Module module,
                                                                       final ViewSettings viewSettings) {
        final List<? extends RailsNodeDescriptor> descriptors = createDescriptorFor(true,
                                                                                    element,
                                                                                    virtualFile,
                                                                                    module,
                                                                                    viewSettings
        );
        return descriptors;
    }

    /**
     * Returns an empty list for anything outside the controllers root or when the module has no
     * such root. Otherwise the branches are checked in order: folders, the application controller
     * file, non-Ruby files, then Ruby files.
     */
    private List<? extends RailsNodeDescriptor> createDescriptorFor(final boolean forNode,
                                                                    @NotNull final PsiElement psiElement,
                                                                    @NotNull final VirtualFile virtualFile,
                                                                    @NotNull final Module module,
                                                                    final ViewSettings viewSettings) {
        final VirtualFile controllersRoot = RailsUtil.getControllersRoot(module);
        // isAncestor is non-strict, so the controllers root folder itself passes this check and
        // reaches createFolderNodes.
        if (controllersRoot == null || !VfsUtil.isAncestor(controllersRoot, virtualFile, false)) {
            return Collections.emptyList();
        }
        final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
        assert railsAppPaths != null;
        // Folders never reach the PSI-based lookup; they map straight to folder nodes.
        if (virtualFile.isDirectory()) {
            return createFolderNodes(virtualFile, module, viewSettings, controllersRoot);
        }
        // The application controller is classified under the "APPLICATION" folder type rather than
        // "CONTROLLERS_SUBTREE". This check must come before the generic Ruby-file branch so the
        // file is not grouped with ordinary controllers.
        if (ControllersConventions.isApplicationControllerFile(virtualFile, module)) {
            final AbstractRailsPsiNodeDescriptor descriptor = tryToCreateDescriptorForRContainer(
                    forNode,
                    psiElement,
                    module,
                    "APPLICATION",
                    viewSettings
            );
            if (descriptor != null) {
                return Collections.singletonList(descriptor);
            }
            // When no PSI descriptor can be built, the whole application folder node is returned
            // so the caller still has something to refresh.
            return Collections.<RailsNodeDescriptor>singletonList(new ApplicationFolderNode(module, viewSettings));
        }
        final VirtualFile parentFile = virtualFile.getParent();
        assert parentFile != null;
        // Non-Ruby files have no class or method structure to resolve, so they are never passed to
        // ProviderUtil.
        if (!RubyVirtualFileScanner.isRubyFile(virtualFile.getName())) {
            if (forNode) {
                return Collections.<RailsNodeDescriptor>singletonList(new FileNode(
                        module,
                        virtualFile,
                        "CONTROLLERS_SUBTREE",
                        viewSettings
                ));
            }
            return Collections.emptyList();
        }
        final AbstractRailsPsiNodeDescriptor descriptor = tryToCreateDescriptorForRContainer(
                forNode,
                psiElement,
                module,
                "CONTROLLERS_SUBTREE",
                viewSettings
        );
        if (descriptor != null) {
            return Collections.singletonList(descriptor);
        }
        else {
            // Falls back to the parent folder's nodes. For example, app/controllers/admin/x.rb
            // with no descriptor yields a ControllersSubFolderNode for admin, while a file
            // directly in the controllers root yields both the ControllersFolderNode and the
            // ApplicationFolderNode.
            return createFolderNodes(parentFile, module, viewSettings, controllersRoot);
        }
    }

    /**
     * The controllers root yields two descriptors, the controllers folder and the application
     * folder, because both hang from that directory in the view. Any deeper folder yields a single
     * sub-folder node for itself.
     */
    private List<? extends RailsNodeDescriptor> createFolderNodes(final VirtualFile virtualFile,
                                                                  final Module module,
                                                                  final ViewSettings viewSettings,
                                                                  final VirtualFile controllersRoot) {
        if (Comparing.equal(virtualFile, controllersRoot)) {
            final List<RailsNodeDescriptor> descriptors = new ArrayList<RailsNodeDescriptor>(3);
            final ControllersFolderNode node = ControllersFolderNode.create(module, viewSettings);
            log.assertTrue(node != null);
            descriptors.add(node);
            descriptors.add(new ApplicationFolderNode(module, viewSettings));
            return descriptors;
        }
        return Collections.<RailsNodeDescriptor>singletonList(new ControllersSubFolderNode(
                module,
                virtualFile,
                viewSettings
        ));
    }

    /**
     * Wraps ProviderUtil's generic container descriptor. The PSI element behind the descriptor is
     * recovered from its NodeId value and checked against the Rails model, and more specific node
     * types are substituted when it matches.
     */
    @Nullable
    private static AbstractRailsPsiNodeDescriptor tryToCreateDescriptorForRContainer(final boolean forNode,
                                                                                     @NotNull final PsiElement element,
                                                                                     @NotNull final Module module,
                                                                                     @Nullable final String folderType,
                                                                                     final ViewSettings viewSettings) {
        final AbstractRailsPsiNodeDescriptor descriptor = ProviderUtil.tryToCreateDescriptorForRContainer(
                forNode,
                element,
                module,
                folderType,
                viewSettings
        );
        if (descriptor != null) {
            // The cast assumes every descriptor returned by ProviderUtil carries a NodeId as its
            // value.
            final NodeId nodeValue = (NodeId)descriptor.getValue();
            final PsiElement psiElement = nodeValue.getPsiElement();
            // A class only becomes a ControllerClassNode if RailsController recognises it. A plain
            // Ruby class falls through and keeps the generic descriptor.
            if (psiElement instanceof RClass) {
                final RailsController controller = RailsController.fromClass((RClass)psiElement);
                if (controller != null) {
                    return new ControllerClassNode(module, controller, viewSettings);
                }
            }
            else if (psiElement instanceof RMethod && RailsAction.fromMethod((RMethod)psiElement) != null) {
                return new ActionNode(module, (RMethod)psiElement, viewSettings);
            }
            return descriptor;
        }
        return null;
    }

    /**
     * This provider reports no affected nodes beyond those returned by the two methods above.
     */
    @Override
    @NotNull
    public List<? extends RailsNodeDescriptor> createAffectedNodeDescriptorFor(@NotNull final PsiElement psiElement,
                                                                               @NotNull final VirtualFile virtualFile,
                                                                               @NotNull final Module module,
                                                                               final ViewSettings viewSettings) {
        return Collections.emptyList();
    }

}
