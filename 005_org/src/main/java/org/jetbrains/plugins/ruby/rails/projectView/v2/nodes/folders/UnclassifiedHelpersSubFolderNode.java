/*
 * Folder node for the helpers tree that lists only helper files not tied to a controller. Each
 * instance passes the module's helpers root URL to FolderSubFolderNode, and subfolders are created
 * as this same class so the filter applies at every depth.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class UnclassifiedHelpersSubFolderNode extends FolderSubFolderNode {
    public UnclassifiedHelpersSubFolderNode(@NotNull final Module module,
                                            @NotNull final VirtualFile directory,
                                            final ViewSettings settings) {
        super(module, directory, getHelpersRootDirUrl(module), settings);
    }

    /**
     * Public and static so UnclassifiedHelpersFolderNode can find the same directory and the
     * constructor can call it before super; the assert expects Rails paths for the module.
     */
    public static String getHelpersRootDirUrl(Module module) {
        final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
        assert paths != null;
        return paths.getHelpersRootURL();
    }

    @Override
    protected String getTestPresentationImpl(@NotNull final NodeId id, @NotNull final PsiElement psiElement) {
        // The assert requires the node to wrap a file; the label comes from
        // getFolderPresentableName, which subclasses can override.
        final VirtualFile dir = getVirtualFile();
        assert dir != null;

        return "Helpers[partial]: " + getFolderPresentableName(dir);
    }

    // files that are helpers of a controller are not shown here
    @Override
    protected void processNotDirectoryFile(final List<AbstractTreeNode> children, final VirtualFile file) {
        // A null from fromFile counts as not a helper, so plain files still reach the inherited
        // handling.
        final RailsHelper helper = RailsHelper.fromFile(getModule(), file);
        if (helper == null || helper.getController() == null) {
            super.processNotDirectoryFile(children, file);
        }
    }


    @Override
    protected AbstractFolderNode createFolderNode(@NotNull final Module module,
                                                  @NotNull final VirtualFile directory) {
        return new UnclassifiedHelpersSubFolderNode(module, directory, getSettings());
    }
}
