/*
 * Provides the type hierarchy browser for Ruby classes and modules on top of the platform's
 * TypeHierarchyBrowserBase. The base class asks it to create one tree per view name. It then asks
 * for a tree structure per view, and this class picks the super-type, sub-type or combined
 * structure by that name, rooted at the given container. Nodes map back to PSI elements through
 * RubyTypeHierarchyNodeDescriptor. Ordering follows the project's alphabetical-sort setting, or
 * node index otherwise; modules count as interfaces and no element can be deleted from the view.
 */
package org.jetbrains.plugins.ruby.ruby.lang.hierarchy;

import com.intellij.ide.hierarchy.HierarchyBrowserManager;
import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.ide.util.treeView.AlphaComparator;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;
import com.intellij.ui.PopupHandler;

import java.util.Comparator;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTree;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.hierarchy.treestructures.RubySubTypesHierarchyTreeStructure;
import org.jetbrains.plugins.ruby.ruby.lang.hierarchy.treestructures.RubySuperHierarchyTreeStructure;
import org.jetbrains.plugins.ruby.ruby.lang.hierarchy.treestructures.RubyTypeHierarchyTreeStructure;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class RubyTypeHierarchyBrowser extends TypeHierarchyBrowserBase {
    private static final Logger logger = Logger.getInstance(RubyTypeHierarchyBrowser.class);

    /**
     * The project is read from the container itself, so rContainer must not be null.
     */
    public RubyTypeHierarchyBrowser(final RContainer rContainer) {
        super(rContainer.getProject(), rContainer);
    }

    @Nullable
    protected PsiElement getElementFromDescriptor(@NotNull final HierarchyNodeDescriptor hierarchyNodeDescriptor) {
        // Descriptors of any other kind yield null instead of failing on the cast.
        if (!(hierarchyNodeDescriptor instanceof RubyTypeHierarchyNodeDescriptor)) {
            return null;
        }
        return ((RubyTypeHierarchyNodeDescriptor) hierarchyNodeDescriptor).getContainerElement();
    }

    protected void createTrees(@NotNull final Map<String, JTree> trees) {
        // The popup group and the single BaseOnThisTypeAction instance are shared by all three
        // trees. Each tree gets the same popup menu and is bound to the shortcut of the global
        // TypeHierarchy action, so that shortcut runs BaseOnThisTypeAction inside the tree.
        final ActionGroup group = (ActionGroup) ActionManager.getInstance().getAction("RubyTypeHierarchyPopupMenu");
        final BaseOnThisTypeAction baseOnThisTypeAction = new BaseOnThisTypeAction();
        JTree tree = createTree(true);
        PopupHandler.installPopupHandler(tree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
        baseOnThisTypeAction.registerCustomShortcutSet(ActionManager.getInstance().getAction("TypeHierarchy").getShortcutSet(), tree);
        // These map keys must be the same view names that createHierarchyTreeStructure dispatches
        // on, or a view would get no structure.
        trees.put(TYPE_HIERARCHY_TYPE, tree);

        tree = createTree(true);
        PopupHandler.installPopupHandler(tree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
        baseOnThisTypeAction.registerCustomShortcutSet(ActionManager.getInstance().getAction("TypeHierarchy").getShortcutSet(), tree);
        trees.put(SUPERTYPES_HIERARCHY_TYPE, tree);

        tree = createTree(true);
        PopupHandler.installPopupHandler(tree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
        baseOnThisTypeAction.registerCustomShortcutSet(ActionManager.getInstance().getAction("TypeHierarchy").getShortcutSet(), tree);
        trees.put(SUBTYPES_HIERARCHY_TYPE, tree);
    }

    protected JPanel createLegendPanel() {
        // No legend panel is supplied for this browser.
        return null;
    }

    protected boolean isApplicableElement(@NotNull final PsiElement psiElement) {
        // Only RClass or RModule elements are applicable; anything else returns false.
        return psiElement instanceof RClass || psiElement instanceof RModule;
    }

    protected HierarchyTreeStructure createHierarchyTreeStructure(@NotNull final String typeName, @NotNull final PsiElement psiElement) {
        // Each branch casts the element to RContainer, so the caller must pass one.
        if (SUPERTYPES_HIERARCHY_TYPE.equals(typeName)) {
            return new RubySuperHierarchyTreeStructure(myProject, (RContainer) psiElement);
        } else if (SUBTYPES_HIERARCHY_TYPE.equals(typeName)) {
            return new RubySubTypesHierarchyTreeStructure(myProject, (RContainer) psiElement);
        } else if (TYPE_HIERARCHY_TYPE.equals(typeName)) {
            return new RubyTypeHierarchyTreeStructure(myProject, (RContainer) psiElement);
        }
        // An unknown view name is logged as an error and null is returned instead of throwing.
        logger.error("unexpected typeName: " + typeName);
        return null;
    }

    /**
     * Orders nodes by ascending getIndex(). For example, indices 3 and 1 give 3 - 1 = 2, so the
     * node with index 1 sorts first.
     */
    private static final Comparator<NodeDescriptor> indexComparator = new Comparator<NodeDescriptor>() {
        public int compare(final NodeDescriptor nodeDescriptor, final NodeDescriptor nodeDescriptor1) {
            return nodeDescriptor.getIndex() - nodeDescriptor1.getIndex();
        }
    };

    @NotNull
    public Comparator<NodeDescriptor> getComparator() {
        // The project setting is read on every call, so toggling alphabetical sorting takes effect
        // the next time a comparator is requested.
        if (HierarchyBrowserManager.getInstance(myProject).getState().SORT_ALPHABETICALLY) {
            return AlphaComparator.INSTANCE;
        } else {
            return indexComparator;
        }
    }

    protected boolean isInterface(final PsiElement psiElement) {
        // A node counts as an interface only when its AST element type is RubyElementTypes.MODULE.
        // Classes return false, and the element must have an AST node.
        return psiElement.getNode().getElementType() == RubyElementTypes.MODULE;
    }

    protected boolean canBeDeleted(final PsiElement psiElement) {
        // Deletion is refused for every element shown in this view.
        return false;
    }

    protected String getQualifiedName(final PsiElement psiElement) {
        // The cast requires an RContainer; the name includes its location, and false is passed
        // through unchanged.
        return RContainerPresentationUtil.getContainerNameWithLocation((RContainer) psiElement, false);
    }
}
