/*
 * Supplies colors for Rails model diagrams. Node bodies and text use the current theme's plain
 * colors. Node headers are colored to mark classes that belong to no module, and edges are colored
 * by whether their relationship is valid.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.ui.JBColor;

import java.awt.Color;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RailDiagramColorManager extends DiagramColorManager {

    /**
     * Each JBColor takes a light-theme value and a dark-theme value; only HEADER_COLOR differs
     * between the two.
     */
    private static final Color OK_LINE_COLOR = new JBColor(new Color(164, 198, 255), new Color(164, 198, 255));
    private static final Color ERROR_LINE_COLOR = new JBColor(new Color(244, 47, 51), new Color(244, 47, 51));
    public static final Color HEADER_COLOR = new JBColor(new Color(224, 236, 255), new Color(76, 84, 97));
    private static final Color GEMS_COLOR = new JBColor(new Color(255, 255, 228), new Color(255, 255, 228));

    public Color getNodeBackground(Project project, Object nodeElement, boolean selected) {
        return JBColor.background;
    }

    @Override
    public Color getNodeForegroundColor(boolean selected) {
        return JBColor.foreground;
    }

    @Override
    public Color getNodeHeaderColor(DiagramBuilder builder, @Nullable DiagramNode node) {
        // An RClass with no owning module gets GEMS_COLOR; every other node, a non-RClass element
        // and a null node all get HEADER_COLOR.
        if (node != null) {
            Object element = node.getIdentifyingElement();
            if (element instanceof RClass) {
                Module module = ModuleUtilCore.findModuleForPsiElement(((PsiElement)element));
                if (module == null) {
                    return GEMS_COLOR;
                }
            }
        }
        return HEADER_COLOR;
    }

    public Color getEdgeColor(DiagramEdge edge) {
        // The cast requires every edge of this diagram to carry a RailsUmlRelationship; any other
        // relationship type throws ClassCastException.
        RailsUmlRelationship relationship = (RailsUmlRelationship)edge.getRelationship();
        return relationship.isInvalid() ? ERROR_LINE_COLOR : OK_LINE_COLOR;
    }
}
