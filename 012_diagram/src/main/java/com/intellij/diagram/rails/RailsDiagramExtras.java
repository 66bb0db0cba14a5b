/*
 * Adds Rails-specific behavior to the model diagram: drag and drop through one RailsUmlDnDSupport,
 * the default layouter, an add-element action limited to models, and navigation from a selected
 * edge. When no node is selected and exactly one edge is, getData answers navigation requests with
 * the association call behind that edge. When the reverse association's call is usable too, it
 * returns a navigatable that lets the user choose between the two calls in a popup. Every other
 * request falls back to the inherited DiagramExtras data.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.Utils;
import com.intellij.diagram.actions.DiagramAddElementAction;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.diagram.util.DiagramUtils;
import com.intellij.ide.util.NavigationItemListCellRenderer;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.pom.Navigatable;
import com.intellij.pom.NavigatableAdapter;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.ui.CollectionListModel;
import com.intellij.ui.components.JBList;

import java.util.List;

import javax.swing.JList;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RailsDiagramExtras extends DiagramExtras<RClass> {
    /**
     * One drag-and-drop provider is created per extras object and returned on every call.
     */
    private RailsUmlDnDSupport dndSupport = new RailsUmlDnDSupport();

    @Nullable
    @Override
    public DiagramDnDProvider<RClass> getDnDProvider() {
        return dndSupport;
    }

    @Override
    public boolean useDefaultLayouter() {
        return true;
    }

    @Override
    public Object getData(final String dataId, final List<DiagramNode<RClass>> nodes, final DiagramBuilder builder) {
        if (nodes.isEmpty()) {
            final List<DiagramEdge> edges = DiagramUtils.getSelectedEdges(builder);
            // Only NAVIGATABLE and NAVIGATABLE_ARRAY are answered here: an array request gets a
            // one-element array, and a single request gets the element itself.
            if (edges.size() == 1 && (PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId) || PlatformDataKeys.NAVIGATABLE.is(dataId))) {
                final DiagramEdge edge = edges.get(0);
                final RailsUmlRelationship relationship = (RailsUmlRelationship) edge.getRelationship();
                Object fromClass = edge.getIdentifyingElement();
                Association association = relationship.getAssociation();
                // An edge without an association navigates to its identifying element when that
                // element is navigatable; otherwise the inherited data is used.
                if (association == null && fromClass instanceof Navigatable) {
                    return PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId) ? new Navigatable[]{(Navigatable) fromClass} : fromClass;
                }
                if (association == null) return super.getData(dataId, nodes, builder);
                PsiElement associationCall = association.getRCall();
                final Association reverseAssociation = relationship.getReverseAssociation();
                PsiElement reverse =  reverseAssociation != null ? reverseAssociation.getRCall() : null;
                // The forward call must be a valid, navigatable PSI element; if it is not, control
                // falls through to the inherited data at the end.
                if (associationCall != null && associationCall.isValid() && associationCall instanceof NavigatablePsiElement) {
                    // A missing, invalid or non-navigatable reverse call leaves a single target,
                    // so no chooser is built.
                    if (reverse == null || !reverse.isValid() || !(reverse instanceof NavigatablePsiElement)) {
                        return PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId) ? new Navigatable[]{(NavigatablePsiElement) associationCall} :
                                associationCall;

                    }
                    // With both calls usable, the result is a navigatable that opens a chooser
                    // listing the forward call first and the reverse call second.
                    Navigatable navigatable = getNavigatable(builder, (NavigatablePsiElement) associationCall,
                            (NavigatablePsiElement) reverse);
                    return PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId) ? new Navigatable[]{navigatable} : navigatable;
                }


            }
        }
        return super.getData(dataId, nodes, builder);
    }

    @Nullable
    private static Navigatable getNavigatable(final DiagramBuilder builder, final Navigatable... navigatables) {
        if (navigatables == null || navigatables.length == 0) {
            return null;
        }
        if (navigatables.length == 1) {
            return navigatables[0];
        }
        final List<DiagramEdge> edges = DiagramUtils.getSelectedEdges(builder);
        assert edges != null && edges.size() == 1;
        final DiagramEdge edge = edges.get(0);
        // The view and the source node are captured when the navigatable is created, not when
        // navigate runs later.
        final Graph2DView view = builder.getView();
        final DiagramNode src = edge.getSource();
        return new NavigatableAdapter() {
            public void navigate(final boolean requestFocus) {
                final JList list = new JBList();
                list.setModel(new CollectionListModel(navigatables));
                list.setCellRenderer(new NavigationItemListCellRenderer());
                // Preselecting index 0, the forward association call, makes it the default choice.
                list.setSelectedIndex(0);

                final JBPopup popup = JBPopupFactory.getInstance().createListPopupBuilder(list).setRequestFocus(requestFocus).
                        setItemChoosenCallback(new Runnable() {
                            public void run() {
                                final int index = list.getSelectedIndex();
                                // The chosen index is read in the callback, but navigation is
                                // posted with invokeLater, so it runs on a later event after the
                                // callback has returned.
                                ApplicationManager.getApplication().invokeLater(new Runnable() {
                                    public void run() {
                                        navigatables[index].navigate(requestFocus);
                                    }
                                });
                            }
                        }).createPopup();
                // The chooser appears beneath the node at the source end of the edge.
                Utils.showPopupBeneathNode(popup, builder.getNode(src), view);
            }
        };
    }

    /**
     * A new add-element action is created on each call.
     */
    public DiagramAddElementAction getAddElementHandler() {
        return new RailsAddElementAction();
    }

}
