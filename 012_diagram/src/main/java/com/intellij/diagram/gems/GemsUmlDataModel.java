/*
 * Builds the node set for a diagram of Ruby classes gathered from a gem and its dependent gems.
 * The constructor only records the module, its project and the root gem. Each call to
 * refreshDataModel clears the map, the class list and the node set, then runs init, which collects
 * classes per gem through GemsUmlUtil. It then wraps each valid class in a RailsUmlNode. The edge
 * collection starts empty, and no method in this class adds to it.
 */
package com.intellij.diagram.gems;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.rails.RailsUmlNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class GemsUmlDataModel extends DiagramDataModel<RClass> {
  private List<RClass> myClasses = new ArrayList<RClass>();
  private GemInfo myGem;
  private Module myModule;
  /**
   * Keys are the root gem and each dependent gem that init visits, and each value holds the
   * classes collected for that gem; init copies every value into myClasses, so a class held under
   * two gems appears twice in that list.
   */
  private Map<GemInfo,Set<RClass>> myGems2ModelFiles = new HashMap<GemInfo, Set<RClass>>();
  private Project myProject;

  /**
   * getNodes hands out this same instance, so a caller holding it sees the contents change when
   * refreshDataModel clears and refills it.
   */
  private Set<DiagramNode<RClass>> myNodes = new HashSet<DiagramNode<RClass>>();
  private final Collection<DiagramEdge<RClass>> myEdges = new java.util.HashSet<DiagramEdge<RClass>>();

  public GemsUmlDataModel(Module module, GemInfo gemInfo) {
    // The provider is resolved through its registered ID, and getInstance is Nullable when no
    // provider with that ID exists.
    super(module.getProject(), GemsUmlDiagramProvider.getInstance());
    myGem = gemInfo;
    myModule = module;
    myProject = module.getProject();
  }

  /**
   * Fills the map first for the root gem and then for each dependent gem, then flattens every
   * value into myClasses. It appends, so each refresh clears the collections before calling it.
   */
  private void init() {
    GemsUmlUtil.addRelationInGemModelsMap(myGems2ModelFiles, myGem, myProject);
    Set<GemInfo> allGems = GemManager.getAllGems(myModule);
    Set<GemInfo> dependentGems = GemsUmlUtil.getDependentGems(myGem, allGems);
    for (GemInfo dependentGem : dependentGems) {
      GemsUmlUtil.addRelationInGemModelsMap(myGems2ModelFiles, dependentGem, myProject);
    }
    for (GemInfo gemInfo : myGems2ModelFiles.keySet()) {
      myClasses.addAll(myGems2ModelFiles.get(gemInfo));
    }
  }

  @NotNull
  public Collection<DiagramNode<RClass>> getNodes() {
    return myNodes;
  }

  @NotNull
  public Collection<DiagramEdge<RClass>> getEdges() {
    return myEdges;
  }

  @NotNull
  public String getNodeName(DiagramNode<RClass> classDiagramNode) {
    String name = classDiagramNode.getName();
    // Falls back to an empty string so the NotNull contract holds for nodes without a name.
    return name != null ? name : new String();
  }

  /**
   * Returns null for every element, so nodes only enter the model through refreshDataModel.
   */
  public DiagramNode<RClass> addElement(RClass element) {
    return null;
  }

  public void refreshDataModel() {
    // All three collections are cleared first because init appends; without this, a second refresh
    // would list each class twice in myClasses and keep nodes built from the previous pass.
    myGems2ModelFiles.clear();
    myClasses.clear();
    myNodes.clear();
    init();

    // An explicit iterator is needed so that invalid classes can be removed from myClasses during
    // the walk, because removing inside a for-each loop would throw
    // ConcurrentModificationException.
    for (Iterator<RClass> it = myClasses.iterator(); it.hasNext();) {
      RClass clazz = it.next();
      // Invalid classes get no node.
      if (!clazz.isValid()) it.remove(); else myNodes.add(new RailsUmlNode(clazz));
    }
  }

  public void dispose() {
  }

  @NotNull
  public ModificationTracker getModificationTracker() {
    // Ties the model's modification count to the project's PSI modification tracker, so any PSI
    // change in the project counts as a change to this model.
    return PsiManager.getInstance(getProject()).getModificationTracker();
  }
}
