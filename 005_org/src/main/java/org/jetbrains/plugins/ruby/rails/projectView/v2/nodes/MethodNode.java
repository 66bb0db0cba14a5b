/*
 * Leaf tree node for one Ruby method, identified by the method and an optional subtree name. It
 * has no children, does not expand on double-click and sorts in the method group.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class MethodNode extends AbstractRailsPsiNodeDescriptor {

    /**
     * The subtree name may be null; HelperNode passes the controllers subtree.
     */
    public MethodNode(@NotNull Module module, @NotNull RMethod method, @Nullable String subtreeName, @Nullable ViewSettings settings) {
        super(module, settings, new NodeId(method, subtreeName));
    }

    @Override
    protected String getTestPresentationImpl(final @NotNull NodeId id, @NotNull PsiElement psiElement) {
        // Gives a test label such as "RMethod: index".
        return "RMethod: " + ((RMethod) psiElement).getName();
    }

    @Override
    protected Collection<AbstractTreeNode> getChildrenImpl() {
        return null;
    }

    @NotNull
    @Override
    public SortInfo getSortInformation() {
        return SortInfo.METHOD;
    }

    @Override
    protected int getIconableFlags() {
        // Passes 0x02 to the icon lookup only when the node is marked read-only, and no flags
        // otherwise.
        return isMarkReadOnly() ? 0x02 : 0;
    }

    @Override
    public boolean expandOnDoubleClick() {
        return false;
    }
}
