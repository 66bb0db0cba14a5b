/*
 * Leaf tree node for one PSI file. The constructor resolves the virtual file to a PsiFile and
 * wraps it in a NodeId with the given subtree name, and later calls read that file back through
 * extractPsiFromValue. updateImpl sets the file's name and icon, and getTypeSortKey groups files
 * by extension. Subclasses change the label through getFilePresentableName, which both the visible
 * text and the test string use.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.nodes.PsiFileNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class FileNode extends AbstractRailsPsiNodeDescriptor implements RailsNodeDescriptor {
    private static final Logger LOG = Logger.getInstance("#" + FileNode.class.getName());

    public FileNode(@NotNull Module module, @NotNull VirtualFile vFile, @Nullable String subtreeName, ViewSettings settings) {
        super(module, settings, createNodeId(module, vFile, subtreeName));
    }

    @Override
    protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement psiElement) {
        final PsiFile file = (PsiFile) psiElement;
        return "File: " + getFilePresentableName(file);
    }

    @Override
    protected PsiFile extractPsiFromValue() {
        return (PsiFile) super.extractPsiFromValue();
    }

    /**
     * No children, so this returns null, as HelperNode also does when it finds none.
     */
    @Override
    protected Collection<AbstractTreeNode> getChildrenImpl() {
        return null;
    }

    /**
     * Static because the id must exist before the super constructor runs. assertTrue reports the
     * file's path when PSI has no file for it.
     */
    private static NodeId createNodeId(Module module, VirtualFile vFile, String subtreeName) {
        final PsiFile psiFile = PsiManager.getInstance(module.getProject()).findFile(vFile);
        LOG.assertTrue(psiFile != null, "Virtual file: " + vFile.getPath());
        return new NodeId(psiFile, subtreeName);
    }

    @NotNull
    @Override
    public SortInfo getSortInformation() {
        return SortInfo.FILE;
    }

    @Override
    public Comparable getTypeSortKey() {
        // When PsiFileNode finds no extension the key is null; otherwise files with the same
        // extension share a key.
        final String ext = PsiFileNode.extension(extractPsiFromValue());
        return ext == null ? null : new PsiFileNode.ExtensionSortKey(ext);
    }

    @Override
    protected void updateImpl(PresentationData data) {
        final PsiFile file = extractPsiFromValue();
        assert file != null;
        data.setPresentableText(getFilePresentableName(file));
        data.setIcon(file.getIcon(0x02));
    }

    protected String getFilePresentableName(@NotNull PsiFile file) {
        return file.getName();
    }
}
