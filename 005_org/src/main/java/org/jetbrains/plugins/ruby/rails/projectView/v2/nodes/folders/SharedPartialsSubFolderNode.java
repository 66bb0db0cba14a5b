/*
 * Builds project-view tree nodes for a shared-partials directory and, through its factory
 * overrides, for each folder below it, all tagged "SHARED_PARTIALS_SUBTREE". Subfolders get nodes
 * of this same class, and each non-directory file becomes a FileNode with the same tag. Test
 * presentation adds a "Shared Partials: " prefix to the inherited text.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;

public class SharedPartialsSubFolderNode extends AbstractFolderNode {
    public SharedPartialsSubFolderNode(@NotNull final Module module,
                                       @NotNull final VirtualFile directory,
                                       final ViewSettings settings) {
        super(module, directory, "SHARED_PARTIALS_SUBTREE", settings);
    }

    /**
     * Returning this class rather than a more general folder node keeps nested directories in the
     * shared-partials subtree, with the same file handling and test prefix.
     */
    @Override
    protected AbstractFolderNode createFolderNode(@NotNull final Module module,
                                                  @NotNull final VirtualFile directory) {
        return new SharedPartialsSubFolderNode(module, directory, getSettings());
    }

    @Override
    protected String getTestPresentationImpl(@NotNull final NodeId id, @NotNull final PsiElement psiElement) {
        return "Shared Partials: " + super.getTestPresentationImpl(id, psiElement);
    }

    @Override
    protected void processNotDirectoryFile(final List<AbstractTreeNode> children, final VirtualFile file) {
        // Any file the factory yields is added; a null from createFileNode leaves that file out of
        // the children.
        final FileNode fileNode = createFileNode(file);
        if (fileNode != null) {
            children.add(fileNode);
        }
    }

    @Override
    protected FileNode createFileNode(final VirtualFile file) {
        return new FileNode(getModule(), file, "SHARED_PARTIALS_SUBTREE", getSettings());
    }
}
