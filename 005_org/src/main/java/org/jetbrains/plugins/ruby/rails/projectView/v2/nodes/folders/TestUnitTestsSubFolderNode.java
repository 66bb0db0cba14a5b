/*
 * Folder node for the Test::Unit tests tree, tagged "TEST_UNIT_SUBTREE", whose subfolders are
 * created as this same class. Non-directory files are split by type: Ruby files go through the
 * inherited handling, and any other file is added as a plain FileNode when one can be created.
 * Test presentation puts "Tests " in front of the inherited text.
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
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class TestUnitTestsSubFolderNode extends AbstractFolderNode {
    public TestUnitTestsSubFolderNode(@NotNull final Module module,
                                      @NotNull final VirtualFile directory,
                                      final ViewSettings settings) {
        super(module, directory, "TEST_UNIT_SUBTREE", settings);
    }

    /**
     * Keeps subfolders in this class so nested directories get the same Ruby/non-Ruby split and
     * "Tests " prefix.
     */
    @Override
    protected AbstractFolderNode createFolderNode(@NotNull final Module module,
                                                  @NotNull final VirtualFile directory) {
        return new TestUnitTestsSubFolderNode(module, directory, getSettings());
    }

    @Override
    protected String getTestPresentationImpl(@NotNull final NodeId id, @NotNull final PsiElement psiElement) {
        return "Tests " + super.getTestPresentationImpl(id, psiElement);
    }

    @Override
    protected void processNotDirectoryFile(final List<AbstractTreeNode> children, final VirtualFile file) {
        // Only Ruby files reach the parent's processing; other files bypass it and are listed
        // directly, and a null FileNode drops the file.
        if (RubyVirtualFileScanner.isRubyFile(file)) {
            super.processNotDirectoryFile(children, file);
        } else {
            final FileNode fileNode = createFileNode(file);
            if (fileNode != null) {
                children.add(fileNode);
            }
        }
    }
}
