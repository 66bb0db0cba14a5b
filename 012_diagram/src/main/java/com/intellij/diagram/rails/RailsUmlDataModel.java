/*
 * Builds and maintains the graph of Rails model classes and their associations for the diagram.
 * refreshDataModel asks AssociationManager to refresh, reloads its model classes and rebuilds the
 * node set from the valid ones. It then creates one edge per relationship between every ordered
 * pair of nodes and ties each edge end to the matching association property. myRemovedNodes is
 * shared by removeNode, addElement and refreshDataModel, so a class the user removed stays hidden
 * across refreshes until it is added again. Classes are matched by the fully qualified name of
 * their symbol.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.rails.associations.AssociationManager;
import com.intellij.diagram.rails.associations.AssociationProperty;
import com.intellij.diagram.rails.associations.AssociationRelationship;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RailsUmlDataModel extends DiagramDataModel<RClass> {
  private static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.rails.db.associationsEditor.model.AssociationDataModel");
  private List<RClass> myClasses = new ArrayList<RClass>();
  private final Module myModule;
  private Set<DiagramNode<RClass>> myNodes = new HashSet<DiagramNode<RClass>>();
  /**
   * Outlives refreshes: refreshDataModel skips these nodes and only addElement takes one back out.
   * Lookups depend on RailsUmlNode equality.
   */
  private Set<DiagramNode<RClass>> myRemovedNodes = new HashSet<DiagramNode<RClass>>();
  private final Collection<DiagramEdge<RClass>> myEdges = new java.util.HashSet<DiagramEdge<RClass>>();

  public RailsUmlDataModel(Module module) {
    super(module.getProject(), RailsUmlDiagramProvider.getInstance());
    myModule = module;

    // The constructor only checks that the module has a Rails app; the app itself is not kept.
    RailsApp app = RailsApp.fromModule(module);
    LOG.assertTrue(app != null);
  }

  @NotNull
  public Set<DiagramNode<RClass>> getNodes() {
    return myNodes;
  }

  @NotNull
  public Collection<DiagramEdge<RClass>> getEdges() {
    return myEdges;
  }

  @NotNull
  public ModificationTracker getModificationTracker() {
    // Uses the project-wide PSI tracker, so any PSI change in the project counts as a change to
    // this model.
    return PsiManager.getInstance(getProject()).getModificationTracker();
  }

  private void init() {
    AssociationManager associationManager = AssociationManager.getInstance(myModule);
    myClasses = associationManager.getModelClasses();
  }

  public void refreshDataModel() {
    AssociationManager associationManager = AssociationManager.getInstance(myModule);
    // The manager is refreshed before init reads getModelClasses, so the class list reflects the
    // refreshed state.
    associationManager.refresh();

    init();

    // Both collections are rebuilt from scratch, so nodes and edges of classes that disappeared do
    // not survive a refresh.
    myNodes.clear();
    myEdges.clear();
    Iterator<RClass> it = myClasses.iterator();
    while (it.hasNext()) {
      RClass aClass = it.next();

      if (aClass.isValid()) {
        RailsUmlNode node = new RailsUmlNode(aClass);
        if(!myRemovedNodes.contains(node)) {
          myNodes.add(node);
        }
      } else {
        // Invalid classes are dropped through the iterator, which avoids a
        // ConcurrentModificationException while looping over myClasses.
        it.remove();
      }
    }

    //Creating Edges

    AssociationManager am = AssociationManager.getInstance(myModule);

    // Every ordered pair is queried, including a node with itself, so self-associations can
    // produce edges. With 3 nodes this makes 9 getRelationships calls.
    for (DiagramNode<RClass> source : myNodes) {
      for (DiagramNode<RClass> target : myNodes) {
        List<AssociationRelationship> realtionships = am.getRelationships(source.getIdentifyingElement(), target.getIdentifyingElement());
        if (realtionships.isEmpty() == false) {

          for (AssociationRelationship r : realtionships) {
            Association association = r.getAssociation();
            Association reverseAssociation = r.getReverseAssociation();
            RailsUmlEdge edge = new RailsUmlEdge(source, target, association, reverseAssociation);
            myEdges.add(edge);

            // The source end is anchored to the source node's AssociationProperty whose name
            // equals the forward association's name. If several match, the last one wins.
            if (association != null) {
              DiagramElementManager<RClass> manager = getProvider().getElementManager();
              Object[] props = manager.getNodeElements(source.getIdentifyingElement());

              for (Object o : props) {
                if (o instanceof AssociationProperty) {
                  String propName = ((AssociationProperty) o).getName();
                  String name = association.getName();

                  if (name.equals(propName)) {
                    edge.setSourceAnchor(o);
                  }
                }
              }
            }

            // The target end is anchored in the same way, using the target node's properties and
            // the reverse association's name.
            if (reverseAssociation != null) {
              DiagramElementManager<RClass> manager = getProvider().getElementManager();
              Object[] props = manager.getNodeElements(target.getIdentifyingElement());

              for (Object o : props) {
                if (o instanceof AssociationProperty) {
                  String propName = ((AssociationProperty) o).getName();
                  String name = reverseAssociation.getName();

                  if (name.equals(propName)) {
                    edge.setTargetAnchor(o);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns null when a class with the same qualified name is already a node. Otherwise it
   * un-hides the class and returns a fresh node without adding it to myNodes itself.
   */
  public DiagramNode<RClass> addElement(RClass modelClass) {
    if (isAlreadyDrawn(modelClass)) {
      return null;
    }

    RailsUmlNode node = new RailsUmlNode(modelClass);
    if(myRemovedNodes.contains(node)) {
      myRemovedNodes.remove(node);
    }
    return node;
  }

  public void removeNode(DiagramNode<RClass> node) {
    // Recorded before removal so that the next refreshDataModel does not bring the node back.
    myRemovedNodes.add(node);
    removeElement(node.getIdentifyingElement());
  }

  /**
   * Compares qualified names. A null class, or any class without a resolvable symbol, is never
   * reported as drawn.
   */
  private boolean isAlreadyDrawn(RClass classToSearch) {

    if (classToSearch != null) {
      String classFQN = null;
      Symbol classSymbol = SymbolUtil.getSymbolByContainer(classToSearch);
      if (classSymbol != null) {
        classFQN = SymbolUtil.getSymbolFullQualifiedName(classSymbol);
      }

      for (DiagramNode<RClass> node : myNodes) {
        RClass clazz = node.getIdentifyingElement();
        Symbol symbol = SymbolUtil.getSymbolByContainer(clazz);

        String symbolFQN = null;
        if (symbol != null) {
          symbolFQN = SymbolUtil.getSymbolFullQualifiedName(symbol);
        }

        if (classFQN != null && symbolFQN != null) {
          myClasses.add(classToSearch);
          if (classFQN.equals(symbolFQN)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  private void removeElement(RClass model) {

    // The node is found by qualified name rather than by the node object, so any node for the same
    // class is removed.
    DiagramNode node = findNodeByRClass(model);
    if (node != null) {
      Collection<DiagramEdge> edgesToRemove = new ArrayList<DiagramEdge>();
      for (DiagramEdge edge : myEdges) {
        // Collected first and removed afterwards, because removing from myEdges while iterating it
        // would fail.
        if (edge.getTarget().equals(node) || edge.getSource().equals(node)) {
          edgesToRemove.add(edge);
        }
      }

      myEdges.removeAll(edgesToRemove);
    }

    myNodes.remove(node);
  }

  @Nullable
  private DiagramNode findNodeByRClass(RClass model) {
    Symbol modelSymbol = SymbolUtil.getSymbolByContainer(model);
    if (modelSymbol != null) {
      String modelFQN = SymbolUtil.getSymbolFullQualifiedName(modelSymbol);
      for (DiagramNode<RClass> node : myNodes) {
        String nodeFQN = getNodeFQN(node);
        if (modelFQN != null && modelFQN.equals(nodeFQN)) {
          return node;
        }
      }
    }
    return null;
  }

  @Nullable
  public static String getNodeFQN(DiagramNode<RClass> node) {
    RContainer container = node.getIdentifyingElement();
    Symbol symbol = SymbolUtil.getSymbolByContainer(container);
    if (symbol != null) {
      return SymbolUtil.getSymbolFullQualifiedName(symbol);
    } else {
      return null;
    }
  }

  @NotNull
  public String getNodeName(DiagramNode<RClass> node) {
    // Never returns null; a node without a name yields an empty string.
    String nodeName =  (node.getName() != null) ? node.getName() : new String();
    return nodeName;
  }

  @Override
  public DiagramEdge<RClass> createEdge(@NotNull DiagramNode<RClass> sNode, @NotNull DiagramNode<RClass> tNode) {
    return null;
  }

  @Override
  public void dispose() {
  }

}
