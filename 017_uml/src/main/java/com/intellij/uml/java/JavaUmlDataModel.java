/*
 * Holds the nodes and edges of the Java class diagram. Nodes are kept in an insertion-ordered map
 * from PSI element to node, and the edges are derived from them. refreshDataModel clears and
 * rebuilds the edge list from each class's superclass, interfaces and containing class, keeping
 * only edges whose target is also shown. Adding a node does not rebuild the edges, so callers
 * refresh after adding, while removing a node refreshes by itself. A counter, exposed through a
 * modification tracker, rises on every added node and every rebuild.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.PsiDiagramNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data model of the Java class diagram: a node per class or package added (a class comes with its supers); edges for inheritance,
 * implementation and nesting between the classes shown.
 */
public class JavaUmlDataModel extends DiagramDataModel<PsiElement> {
  /**
   * Insertion order is kept, so nodes come back in the order they were added; the map also rules
   * out two nodes for one element.
   */
  private final Map<PsiElement, DiagramNode<PsiElement>> myNodes = new LinkedHashMap<PsiElement, DiagramNode<PsiElement>>();
  private final List<DiagramEdge<PsiElement>> myEdges = new ArrayList<DiagramEdge<PsiElement>>();
  /**
   * Only grows; readers compare successive values to see whether the model changed.
   */
  private long myModificationCount;
  private final ModificationTracker myTracker = new ModificationTracker() {
    public long getModificationCount() {
      return myModificationCount;
    }
  };

  public JavaUmlDataModel(Project project, PsiElement element, VirtualFile file, DiagramPresentationModel presentationModel) {
    // The provider is looked up by the Java provider's ID rather than passed in.
    super(project, com.intellij.diagram.DiagramProvider.<PsiElement>findByID(JavaUmlProvider.ID));
    if (element != null) {
      addElement(element);
      // Supers are added before the refresh, so the edges up the hierarchy are drawn in one pass.
      if (element instanceof PsiClass) addSupers((PsiClass)element);
      // With a null element the model starts empty and no refresh runs.
      refreshDataModel();
    }
  }

  /** The class's superclasses and interfaces, up its hierarchy, as far as they are found. */
  private void addSupers(PsiClass psiClass) {
    // The superclass comes first and the interfaces follow in declaration order, so the superclass
    // node is added before the interface nodes.
    List<PsiClass> supers = new ArrayList<PsiClass>(java.util.Arrays.asList(psiClass.getInterfaces()));
    if (psiClass.getSuperClass() != null) supers.add(0, psiClass.getSuperClass());
    for (PsiClass aSuper : supers) {
      // Recursion stops at elements already present, because addElement then gives null. This ends
      // the walk on supertypes reached twice, such as an interface implemented by both a class and
      // its superclass.
      if (addElement(aSuper) != null) addSupers(aSuper);
    }
  }

  public Collection<DiagramNode<PsiElement>> getNodes() {
    // Returns a copy, so callers may change the result without touching the model.
    return new ArrayList<DiagramNode<PsiElement>>(myNodes.values());
  }

  public Collection<DiagramEdge<PsiElement>> getEdges() {
    return new ArrayList<DiagramEdge<PsiElement>>(myEdges);
  }

  public String getNodeName(DiagramNode<PsiElement> node) {
    return node.getName();
  }

  public DiagramNode<PsiElement> addElement(PsiElement element) {
    // Null and repeated elements give null instead of a node, which tells callers that nothing was
    // added.
    if (element == null || myNodes.containsKey(element)) return null;
    DiagramNode<PsiElement> node = new PsiDiagramNode<PsiElement>(element, getProvider());
    myNodes.put(element, node);
    myModificationCount++;
    return node;
  }

  public void removeNode(DiagramNode<PsiElement> node) {
    // The node is removed by its element; the refresh that follows drops the edges that pointed to
    // it.
    myNodes.remove(node.getIdentifyingElement());
    refreshDataModel();
  }

  public boolean hasElement(PsiElement element) {
    return myNodes.containsKey(element);
  }

  public boolean hasFile(PsiFile file) {
    for (PsiElement element : myNodes.keySet()) {
      // Files are compared by identity, so only the same PSI file instance matches.
      if (element.getContainingFile() == file) return true;
    }
    return false;
  }

  public boolean isPsiListener() {
    return true;
  }

  /** Rebuilds the edges between the classes shown. */
  public void refreshDataModel() {
    // Cleared first, so edges of removed nodes or changed hierarchies do not linger.
    myEdges.clear();
    for (DiagramNode<PsiElement> node : myNodes.values()) {
      // Packages and other non-class elements get no edges of their own.
      if (!(node.getIdentifyingElement() instanceof PsiClass)) continue;
      PsiClass psiClass = (PsiClass)node.getIdentifyingElement();
      PsiClass superClass = psiClass.getSuperClass();
      // An interface gets an interface generalization to its supertype, and a class gets a plain
      // generalization; a null or unshown superclass is dropped in addEdge.
      addEdge(node, superClass, psiClass.isInterface() ? JavaUmlRelationships.INTERFACE_GENERALIZATION : JavaUmlRelationships.GENERALIZATION);
      for (PsiClass anInterface : psiClass.getInterfaces()) {
        // The interfaces of an interface are its super-interfaces and also count as interface
        // generalization, while a class implementing an interface gets a realization.
        addEdge(node, anInterface, psiClass.isInterface() ? JavaUmlRelationships.INTERFACE_GENERALIZATION : JavaUmlRelationships.REALIZATION);
      }
      // An inner-class edge runs from the nested class to its enclosing class, when both are
      // shown.
      addEdge(node, psiClass.getContainingClass(), JavaUmlRelationships.INNER_CLASS);
    }
    myModificationCount++;
  }

  private void addEdge(DiagramNode<PsiElement> from, PsiClass to, com.intellij.diagram.DiagramRelationshipInfo relationship) {
    DiagramNode<PsiElement> target = to == null ? null : myNodes.get(to);
    // No self-loops: an edge whose target node is its source is skipped.
    if (target != null && target != from) {
      myEdges.add(new JavaUmlEdge(from, target, relationship));
    }
  }

  public ModificationTracker getModificationTracker() {
    return myTracker;
  }
}
