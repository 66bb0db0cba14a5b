/*
 * Top-level node for the helpers directory, shown as a partial, unclassified folder. It reuses the
 * sub-folder node's filtering of controller helpers but shows a fixed bundle title, an incomplete
 * icon, the unclassified location and its own sort slot. Instances come from the static create
 * method, which finds the helpers root from the module's Rails paths and returns null when that
 * lookup gives no directory.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import icons.RubyIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsModuleNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class UnclassifiedHelpersFolderNode extends UnclassifiedHelpersSubFolderNode {
    private static final String helpersPartialTitle = RBundle.message("rails.project.module.view.nodes.helpers.partial.presentable");

    /**
     * Protected so outside callers go through create, which resolves the directory first.
     */
    protected UnclassifiedHelpersFolderNode(@NotNull final Module module, @NotNull final VirtualFile directory, final ViewSettings settings) {
        super(module, directory, settings);
    }


    @Nullable
    public static UnclassifiedHelpersFolderNode create(@NotNull final Module module,
                                                       final ViewSettings settings) {
        final VirtualFile helpersRootDir = findHelpersRootDir(module);
        if (helpersRootDir == null) {
            // cannot find helpers root - just skip this
            return null;
        }

        return new UnclassifiedHelpersFolderNode(module, helpersRootDir, settings);
    }

    /**
     * Looks up the URL that UnclassifiedHelpersSubFolderNode derives from the facet paths; with
     * assertions enabled a missing directory stops here before create's null check.
     */
    private static VirtualFile findHelpersRootDir(final Module module) {
        final String helpersRootDirUrl = UnclassifiedHelpersSubFolderNode.getHelpersRootDirUrl(module);

        VirtualFile dir = VirtualFileManager.getInstance().findFileByUrl(helpersRootDirUrl);
        assert dir != null;

        return dir;
    }

    @Override
    @NotNull
    protected String getFolderPresentableName(@NotNull final VirtualFile directory) {
        return helpersPartialTitle;
    }

    @Override
    protected void updateImpl(final PresentationData data) {
        super.updateImpl(data);

        data.setIcon(RubyIcons.Rails.ProjectView.Incomplete_closed);
        data.setLocationString(RailsModuleNode.UNCLASSIFIED_TITLE);
    }

    @Override
    @NotNull
    public RailsNodeDescriptor.SortInfo getSortInformation() {
        return RailsNodeDescriptor.SortInfo.HELPERS_PARTIAL_FOLDER;
    }
}
