/*
 * Tree node for a Ruby module, tagged with the controllers subtree, whose children are one
 * MethodNode per method defined in it. Children are rebuilt from the module's structure elements
 * each time getChildrenImpl runs, and each gets this node's module, view settings and subtree
 * name. It is labelled with the module's name and the helpers folder icon, and double-click does
 * not expand it.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

public class HelperNode extends AbstractRailsPsiNodeDescriptor {

    public HelperNode(@NotNull Module module, @NotNull RModule rModule, @Nullable ViewSettings settings) {
        super(module, settings, new NodeId(rModule, "CONTROLLERS_SUBTREE"));
    }

    @Override
    protected Collection<AbstractTreeNode> getChildrenImpl() {
        // Only RMethod structure elements become children, and other elements are skipped. A
        // module with no methods yields null instead of an empty list, the same value leaf nodes
        // such as FileNode return.
        final List<AbstractTreeNode> children = new ArrayList<>();
        final RModule rModule = extractPsiFromValue();
        assert rModule != null;
        for (RMethod rMethod : RContainerUtil.selectElementsByType(rModule.getStructureElements(), RMethod.class)) {
            children.add(new MethodNode(getModule(), rMethod, "CONTROLLERS_SUBTREE", getSettings()));
        }
        return children.isEmpty() ? null : children;
    }

    @Override
    protected RModule extractPsiFromValue() {
        return (RModule) super.extractPsiFromValue();
    }

    @Override
    protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement psiElement) {
        // The cast holds because the constructor only accepts an RModule.
        return ((RModule) psiElement).getName();
    }

    @Override
    protected void updateImpl(PresentationData data) {
        super.updateImpl(data);
        data.setIcon(RubyIcons.Rails.Helpers_folder_closed);
    }

    @NotNull
    @Override
    public SortInfo getSortInformation() {
        return SortInfo.HELPER;
    }

    @Override
    public boolean expandOnDoubleClick() {
        return false;
    }
}
