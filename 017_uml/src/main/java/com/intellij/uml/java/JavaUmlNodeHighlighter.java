/*
 * Chooses which diagram nodes to highlight when a single class is selected: classes in the same
 * Java package plus every package node. onNodeSelected does the matching and calls getPackageName
 * to read the package from each class's Java file. A null return means there is no highlight set.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.extras.UmlNodeHighlighter;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class JavaUmlNodeHighlighter implements UmlNodeHighlighter<PsiElement> {
  @Override
  public List<DiagramNode<PsiElement>> onNodeSelected(List<DiagramNode<PsiElement>> selectedNodes, DiagramDataModel<PsiElement> psiElementUmlDataModel) {
    // Only a single selection is handled; with zero or several selected nodes the method falls
    // through to null.
    if (selectedNodes.size() == 1) {
      DiagramNode<PsiElement> selected = selectedNodes.get(0);
      PsiElement element = selected.getIdentifyingElement();
      if (element instanceof PsiClass) {
        String name = getPackageName((PsiClass)element);
        // Null here means the class is not in a Java file, so there is no package to match
        // against.
        if (name != null) {
          Collection<? extends DiagramNode<PsiElement>> nodes = psiElementUmlDataModel.getNodes();
          ArrayList<DiagramNode<PsiElement>> result = new ArrayList<DiagramNode<PsiElement>>();
          for (DiagramNode<PsiElement> node : nodes) {
            PsiElement cls = node.getIdentifyingElement();
            if (cls instanceof PsiClass && name.equals(getPackageName((PsiClass)cls))) {
              result.add(node);
            }
            // Package nodes are added whatever package they stand for.
            if (node.getIdentifyingElement() instanceof PsiPackage) {
              result.add(node);
            }
          }
          // The set is returned only if it is a strict subset with at least two nodes. For
          // example, 5 nodes with 3 matches returns those 3, but 5 matches out of 5, or a single
          // match, gives null.
          if (nodes.size() != result.size() && result.size()>1) {
            return result;
          }
        }
      }
    }
    return null;
  }

  @Override
  public void selectionChanged(DiagramBuilder builder) {
  }

  @Nullable
  private static String getPackageName(PsiClass aClass) {
    PsiFile file = aClass.getContainingFile();
    if (file instanceof PsiJavaFile) {
      return ((PsiJavaFile)file).getPackageName();
    }
    return null;
  }

}
