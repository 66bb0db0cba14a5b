/*
 * Builds the gem dependency graph for one module each time refreshDataModel runs. It loads the
 * module's gems and wraps each in a node. It also adds placeholder nodes: one Default node and one
 * per Bundler environment. Edges run from a gem to each gem it depends on, from an environment to
 * the gems it lists, and from Default to the remaining gems. Every refresh first clears the node,
 * edge and gem sets, so the graph is rebuilt from scratch rather than merged.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.containers.hash.HashSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemEnvironment;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class GemDependencyDataModel extends DiagramDataModel<GemInfo> {

  private final Module myModule;
  /**
   * Gems loaded by init; dependency targets are looked up in this set.
   */
  private Set<GemInfo> myGems = new HashSet<GemInfo>();
  /**
   * Nodes for real gems only; findNodeByGem searches just these, so placeholders never become
   * dependency targets.
   */
  private Set<DiagramNode<GemInfo>> myGemNodes = new HashSet<DiagramNode<GemInfo>>();
  /**
   * Targets of dependency edges, filled only by the environment-free fillEdges to decide which
   * gems hang off Default.
   */
  private Set<DiagramNode<GemInfo>> myDependentGemNodes = new HashSet<DiagramNode<GemInfo>>();
  private Set<DiagramNode<GemInfo>> myNodes = new HashSet<DiagramNode<GemInfo>>();
  private final Collection<DiagramEdge<GemInfo>> myEdges = new HashSet<DiagramEdge<GemInfo>>();
  /**
   * Environments of the last refresh; isInAnyEnvironment reads this field, so it must be set
   * before fillEdges runs.
   */
  private Set<GemEnvironment> myEnvironments = new HashSet<GemEnvironment>();
  /**
   * Set after the first environment pass so dependency and Default edges are added once, not once
   * per environment; cleanUp resets it.
   */
  private boolean myDependencyEdgesFilled;

  public GemDependencyDataModel(@NotNull final Project project,
                                @NotNull final Module module) {
    super(project, GemDependencyDiagramProvider.getInstance());
    myModule = module;
  }

  @NotNull
  @Override
  public Collection<? extends DiagramNode<GemInfo>> getNodes() {
    return myNodes;
  }

  @SuppressWarnings({"unchecked"})
  @NotNull
  public Collection<? extends com.intellij.diagram.DiagramEdge<GemInfo>> getEdges() {
    return myEdges;
  }

  @NotNull
  public String getNodeName(final DiagramNode<GemInfo> diagramNode) {
    final String name = diagramNode.getName();
    // A node without a name shows as an empty string instead of null.
    return name != null ? name : "";
  }

  @Override
  @Nullable
  public DiagramNode<GemInfo> addElement(GemInfo element) {
    // Returns null and adds nothing; the graph comes only from refreshDataModel.
    return null;
  }

  public void refreshDataModel() {
    init();
    for (GemInfo gem : myGems) {
      // Null entries in the loaded gem list get no node.
      if (gem != null) {
        GemDependencyNode node = new GemDependencyNode(gem);
        myGemNodes.add(node);
      }
    }
    myNodes.addAll(myGemNodes);
    final Sdk sdk = RubySdkType.findRubySdkForModule(myModule);
    // The Default node is added on every refresh, even when environments exist and no gem ends up
    // linked to it.
    GemDependencyNode defaultNode = new GemDependencyNode(new DummyGemInfo("Default", sdk, myModule));
    myNodes.add(defaultNode);
    final Set<GemEnvironment> environments = BundlerUtil.getGemEnvironments(myModule);
    // Assigned before the loop because isInAnyEnvironment, called from fillEdges, reads this
    // field.
    myEnvironments = environments;
    // fillEdges runs once per environment, and each pass links the gems of that environment to
    // its node; gems in no environment are linked to the Default node once.
    if (!environments.isEmpty()) {
      for (GemEnvironment environment : environments) {
        final GemDependencyNode envNode = new GemDependencyNode(new DummyGemInfo(environment.getName(), sdk, myModule));
        myNodes.add(envNode);
        fillEdges(defaultNode, environment, envNode);
      }
    } else {
      fillEdges(defaultNode);
    }
  }

  private void fillEdges(GemDependencyNode defaultNode) {
    for (DiagramNode<GemInfo> node : myGemNodes) {
      final GemInfo gem = node.getIdentifyingElement();
      for (GemDependency dep : gem.getDependencies()) {
        // When the lookup yields null or a gem without a node, no edge is drawn for that
        // dependency.
        DiagramNode<GemInfo> dependentNode = findNodeByGem(GemSearchUtil.findGem(myGems, dep));
        if (dependentNode != null) {
          myDependentGemNodes.add(dependentNode);
          GemDependencyUmlEdge edge = new GemDependencyUmlEdge(node, dependentNode, new GemDependencyRelationShip(""));
          myEdges.add(edge);
        }
      }
    }

    // gems that no other gem depends on are attached to the default node
    for (DiagramNode<GemInfo> node : myGemNodes) {
      // Example: if rails depends on activesupport, the first loop adds rails to activesupport and
      // marks activesupport, so here only rails gets an edge from Default.
      if (myDependentGemNodes.contains(node)) {
        continue;
      }
      GemDependencyUmlEdge defaultEdge = new GemDependencyUmlEdge(defaultNode, node, new GemDependencyRelationShip(""));
      myEdges.add(defaultEdge);
    }
  }

  private void fillEdges(GemDependencyNode defaultNode, GemEnvironment environment, GemDependencyNode envNode) {
    for (DiagramNode<GemInfo> node : myGemNodes) {
      final GemInfo gem = node.getIdentifyingElement();
      // Dependency edges depend only on the gems, not on the environment, so only the first pass
      // adds them.
      if (!myDependencyEdgesFilled) {
        for (GemDependency dep : gem.getDependencies()) {
          DiagramNode<GemInfo> dependentNode = findNodeByGem(GemSearchUtil.findGem(myGems, dep));
          if (dependentNode != null) {
            GemDependencyUmlEdge edge = new GemDependencyUmlEdge(node, dependentNode, new GemDependencyRelationShip(""));
            myEdges.add(edge);
          }
        }
      }
      final List<String> environmentGems = environment.getGems();
      String gemName = gem.getName();
      // Membership is by gem name, so a name listed in an environment with no loaded gem adds
      // nothing.
      if (environmentGems.contains(gemName)) {
        GemDependencyUmlEdge envEdge = new GemDependencyUmlEdge(envNode, node, new GemDependencyRelationShip(""));
        myEdges.add(envEdge);
      } else if (!myDependencyEdgesFilled && !isInAnyEnvironment(gemName)) {
        GemDependencyUmlEdge defaultEdge = new GemDependencyUmlEdge(defaultNode, node, new GemDependencyRelationShip(""));
        myEdges.add(defaultEdge);
      }
    }
    myDependencyEdgesFilled = true;
  }

  private boolean isInAnyEnvironment(final String gemName) {
    for (GemEnvironment environment : myEnvironments) {
      if (environment.getGems().contains(gemName)) {
        return true;
      }
    }
    return false;
  }

  private void init() {
    cleanUp();
    myGems.addAll(GemManager.getAllGems(myModule));
  }

  private void cleanUp() {
    myGems.clear();
    myNodes.clear();
    myEdges.clear();
    myGemNodes.clear();
    myDependentGemNodes.clear();
    // myEnvironments is not cleared here; refreshDataModel reassigns it before it is read.
    myDependencyEdgesFilled = false;
  }

  public void removeNode(DiagramNode<GemInfo> node) {

  }

  @NotNull
  public ModificationTracker getModificationTracker() {
    // Uses the project's PSI modification tracker, so any PSI change in the project counts as a
    // change of this model.
    return PsiManager.getInstance(getProject()).getModificationTracker();
  }

  public void dispose() {

  }

  @Nullable
  private DiagramNode<GemInfo> findNodeByGem(@Nullable final GemInfo gem) {
    if (gem == null) {
      return null;
    }
    for (DiagramNode<GemInfo> node : myGemNodes) {
      // Matches with GemInfo.equals in a linear scan over the gem nodes, once per dependency.
      if (node.getIdentifyingElement().equals(gem)) {
        return node;
      }
    }
    return null;
  }
}
