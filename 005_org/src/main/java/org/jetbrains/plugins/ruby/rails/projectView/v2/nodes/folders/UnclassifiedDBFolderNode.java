/*
 * Partial view of the Rails db directory, shown with an "incomplete" icon and the unclassified
 * location string. The db folder URL is built from the module's Rails app home URL, and the
 * migrations root URL is read from the facet paths at construction. While children are gathered,
 * the migrations directory, schema.rb and seeds.rb are dropped before the inherited handling sees
 * them.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsModuleNode;

/**
 * Migrations folder, schema.rb and seeds.rb are not displayed.
 */
public class UnclassifiedDBFolderNode extends FolderSubFolderNode {

    /**
     * Set once in the constructor and compared by exact string equality against each child
     * directory's URL.
     */
    private final String migrationsRootUrl;

    public UnclassifiedDBFolderNode(@NotNull final Module module, final ViewSettings settings) {
        // findDbFolder and getDbFolderUrl are static so they can run in the super(...) call; both
        // derive the same URL from the app home directory.
        super(module, findDbFolder(module), getDbFolderUrl(module), settings);
        final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
        assert paths != null;
        migrationsRootUrl = paths.getMigrationsRootURL();
    }

    @Override
    protected void processDirectory(List<AbstractTreeNode> children, VirtualFile directory) {
        // Returning early adds nothing for the migrations directory; every other directory goes to
        // the inherited handling.
        if (directory.getUrl().equals(migrationsRootUrl)) {
            return;
        }
        super.processDirectory(children, directory);
    }

    @Override
    protected void processNotDirectoryFile(final List<AbstractTreeNode> children, final VirtualFile file) {
        // schema.rb is matched case-sensitively but seeds.rb ignoring case, so "Seeds.rb" is
        // hidden while "Schema.rb" is still listed.
        if (file.getName().equals("schema.rb") || file.getName().equalsIgnoreCase("seeds.rb")) {
            return;
        }
        super.processNotDirectoryFile(children, file);
    }

    @Override
    protected void updateImpl(final PresentationData data) {
        // Runs after the parent's update so the icon and location string set here take precedence.
        super.updateImpl(data);

        data.setIcon(RubyIcons.Rails.ProjectView.Incomplete_minor_closed);
        data.setLocationString(RailsModuleNode.UNCLASSIFIED_TITLE);
    }

    @Override
    protected String getTestPresentationImpl(@NotNull final NodeId id, @NotNull final PsiElement psiElement) {
        final VirtualFile dir = getVirtualFile();
        assert dir != null;

        return "DB[partial]: " + getFolderPresentableName(dir);
    }

    private static VirtualFile findDbFolder(Module module) {
        final String dbFolderUrl = getDbFolderUrl(module);
        VirtualFile dir = VirtualFileManager.getInstance().findFileByUrl(dbFolderUrl);
        assert dir != null;
        return dir;
    }

    private static String getDbFolderUrl(Module module) {
        final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
        assert paths != null;
        return StandardRailsPaths.buildDBFolderUrl(RailsFacetUtil.getRailsAppHomeDirPathUrl(module));
    }
}
