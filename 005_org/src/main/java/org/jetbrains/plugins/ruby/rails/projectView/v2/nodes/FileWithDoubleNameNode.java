/*
 * File node whose label also shows the containing directory, so same-named files in different
 * folders can be told apart in the tree.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileWithDoubleNameNode extends FileNode {

    public FileWithDoubleNameNode(@NotNull Module module, @NotNull VirtualFile vFile, @Nullable String subtreeName, ViewSettings settings) {
        super(module, vFile, subtreeName, settings);
    }

    @Override
    protected String getFilePresentableName(@NotNull PsiFile file) {
        final PsiDirectory parent = file.getContainingDirectory();
        assert parent != null;
        return parent.getVirtualFile().getPresentableName() + "/" + file.getName();
    }
}
