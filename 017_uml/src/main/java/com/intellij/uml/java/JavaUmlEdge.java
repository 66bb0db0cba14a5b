/*
 * Diagram edge between two Java PSI nodes; all behavior comes from DiagramEdgeBase.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class JavaUmlEdge extends DiagramEdgeBase<PsiElement> {

    /**
     * Source, target and relationship must all be non-null; they are stored by the base class.
     */
    public JavaUmlEdge(@NotNull final DiagramNode<PsiElement> source, @NotNull final DiagramNode<PsiElement> target,
                       @NotNull final DiagramRelationshipInfo relationship) {
        super(source, target, relationship);
    }
}
