/*
 * Holds the nodes and edges of a Ruby class diagram. myContainers is the lasting list of classes
 * and modules to show: it is seeded from the starting element and its superclasses and modules,
 * then extended by addElement. refreshDataModel rebuilds myNodes and myEdges from that list, so
 * added elements appear only after a refresh. Elements are matched by fully qualified symbol name,
 * not by object identity. Edges link each class to its nearest drawn ancestor and link nodes to
 * the modules they include or extend.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyDiagramModel extends DiagramDataModel<RContainer> {
  /**
   * Cleared and rebuilt from myContainers on every refresh.
   */
  private final HashSet<DiagramNode<RContainer>> myNodes = new HashSet();
  private final Collection<DiagramEdge<RContainer>> myEdges = new java.util.HashSet();
  /**
   * May hold elements that later become invalid; the next refresh drops them.
   */
  private final List<RContainer> myContainers = new ArrayList<RContainer>();

  public RubyDiagramModel(Project project, RContainer element) {
    super(project, RubyDiagramProvider.getInstance());
     init(element);
  }

  /**
   * If the element has no class or module symbol, nothing is seeded and the diagram starts empty.
   */
  private void init(RContainer element) {
    final Symbol classSymbol = SymbolUtil.getSymbolByContainer(element);
    if(!(classSymbol instanceof ClassModuleSymbol)) {
      return;
    }

    final List<RContainer> superClassesAndModules = RubyUmlUtil.generateSuperClassesAndModules(element);

    myContainers.add(element);

    for (RContainer clazz : superClassesAndModules) {
      myContainers.add(clazz);
    }
  }

  @Override
  @NotNull
  public Collection<DiagramNode<RContainer>> getNodes() {
    return myNodes;
  }

  @NotNull
  public Collection<DiagramEdge<RContainer>> getEdges() {
    return myEdges;
  }

  @NotNull
  public String getNodeName(DiagramNode<RContainer> n) {
    String name = n.getIdentifyingElement().getName();
    return name;
  }

  public DiagramNode<RContainer> addElement(RContainer element) {
    // Only classes and modules are accepted, and one whose qualified name matches a current node
    // yields null. The returned node is not put in myNodes; it appears after the next refresh.
    if ((!(element instanceof RClass) && !(element instanceof RModule)) || isAlreadyDrawn(element) ) {
      return null;
    }
    myContainers.add(element);
    return new RubyDiagramNode(element);
  }

  private boolean isAlreadyDrawn(RContainer element) {
    if (element != null) {
      String elementFQN = null;
      // An element or node without a symbol has no qualified name and never counts as a match.
      Symbol elementSymbol = SymbolUtil.getSymbolByContainer(element);
      if ( elementSymbol != null) {
        elementFQN = SymbolUtil.getSymbolFullQualifiedName(elementSymbol);
      }

      // Linear scan comparing qualified names, so a second PSI object for A::B is rejected when
      // A::B is already drawn.
      for (DiagramNode<RContainer> node : myNodes) {
         RContainer container = node.getIdentifyingElement();
         Symbol nodeSymbol = SymbolUtil.getSymbolByContainer(container);
         String nodeFQN = null;
         if (nodeSymbol != null) {
          nodeFQN = SymbolUtil.getSymbolFullQualifiedName(nodeSymbol);
         }
         if (elementFQN != null && nodeFQN != null) {
           if (elementFQN.equals(nodeFQN)) {
             return true;
           }
         }
        }
      }
    return false;
    }

  public void removeNode(DiagramNode<RContainer> node) {
    removeElement(node.getIdentifyingElement());
  }

  private void removeElement(RContainer element) {
    DiagramNode node = findNode(element);
    if (node != null) {
      // Matching edges are gathered first and removed afterwards, because removing from myEdges
      // while iterating it would break the loop.
      Collection<DiagramEdge> edges = new ArrayList<DiagramEdge>();
      for (DiagramEdge edge : myEdges) {
        if (edge.getTarget().equals(node) || edge.getSource().equals(node)) {
          edges.add(edge);
        }
      }
      myEdges.removeAll(edges);
    }
    // Runs even when no node was found, so the container still leaves myContainers by equality.
    myNodes.remove(node);
    myContainers.remove(element);
  }

  @Nullable
  private DiagramNode findNode(RContainer element) {
    // Returns null when the element has no symbol or when no node's RubyUmlUtil.getNodeFQN equals
    // its qualified name.
    Symbol symbol = SymbolUtil.getSymbolByContainer(element);
    if (symbol != null) {
      String elementFQN = SymbolUtil.getSymbolFullQualifiedName(symbol);
      for (DiagramNode<RContainer> node : myNodes) {
         String fqn = RubyUmlUtil.getNodeFQN(node);
         if (elementFQN != null && elementFQN.equals(fqn)) {
            return node;
         }
      }
    }
    return null;
  }

  public void refreshDataModel() {
    myNodes.clear();
    myEdges.clear();
    // Null or invalid containers are removed from myContainers itself, so they stay gone on later
    // refreshes.
    Iterator<RContainer> iterator = myContainers.iterator();
    while(iterator.hasNext()) {
      RContainer next = iterator.next();
      if (next != null && next.isValid()) {
        myNodes.add(new RubyDiagramNode(next));
      } else {
        iterator.remove();
      }
    }
    for (DiagramNode<RContainer> node : myNodes) {
      RContainer container = node.getIdentifyingElement();
      RContainer superContainer = RubyUmlUtil.getSuperClass(container);

      if (container instanceof RClass) {

        // link to the nearest ancestor that is present on the diagram
        while(superContainer != null) {
          // findNode gives null for an ancestor that is not drawn, and contains(null) is false, so
          // the walk climbs higher. For example, with C < B < A and only C and A shown, C gets one
          // INHERITS edge to A.
          if (myNodes.contains(findNode(superContainer))) {
            RubyUmlEdge edge = new RubyUmlEdge(node, findNode(superContainer), RubyUmlRelationships.INHERITS);
            myEdges.add(edge);
            break;
          }
          superContainer = RubyUmlUtil.getSuperClass(superContainer);
        }
      }
      if (container instanceof RModule) {
          // Every node, the module itself included, is checked. A node that both includes and
          // extends the module gets two edges, each pointing from that node to the module.
          for (DiagramNode<RContainer> nodeWithModule : myNodes) {
            RContainer container1 = nodeWithModule.getIdentifyingElement();
            List<RContainer> includedContainers = RubyUmlUtil.generateIncludeContainers(container1);
            List<RContainer> extendedContainers = RubyUmlUtil.generateExtendContainers(container1);
            if (includedContainers.contains(container)) {
              RubyUmlEdge edge = new RubyUmlEdge(nodeWithModule, node, RubyUmlRelationships.INCLUDE);
              myEdges.add(edge);
            }
            if (extendedContainers.contains(container)) {
              RubyUmlEdge edge = new RubyUmlEdge(nodeWithModule, node, RubyUmlRelationships.EXTEND);
              myEdges.add(edge);
            }
        }
      }
    }
  }


  @NotNull
  public ModificationTracker getModificationTracker() {
    // Uses the project-wide PSI tracker, whose count moves on any PSI change in the project, not
    // only in drawn classes.
    PsiModificationTracker modificationTracker = PsiManager.getInstance(this.getProject()).getModificationTracker();
    return modificationTracker;
  }

  public void dispose() {
  }

}
