/*
 * Base of a diagram's content: subclasses list the nodes and edges, add elements and refresh the
 * model. It also holds the provider's visibility and scope managers, a mutable map of notes
 * attached to nodes, and the builder set after construction. The edit operations default to doing
 * nothing and the queries default to false.
 */
package com.intellij.diagram;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiFile;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class DiagramDataModel<T> extends UserDataHolderBase implements Disposable {
  private final Project myProject;
  private final DiagramProvider<T> myProvider;
  private final DiagramVisibilityManager myVisibilityManager;
  private final DiagramScopeManager<T> myScopeManager;
  private final Map<DiagramNode<T>, DiagramNoteNode> myNotes = new HashMap<DiagramNode<T>, DiagramNoteNode>();
  private DiagramBuilder myBuilder;

  /**
   * With a null provider, the model gets the empty visibility manager and no scope manager, so
   * getScopeManager then returns null.
   */
  public DiagramDataModel(Project project, DiagramProvider<T> provider) {
    myProject = project;
    myProvider = provider;
    myVisibilityManager = provider == null ? EmptyDiagramVisibilityManager.INSTANCE : provider.createVisibilityManager();
    myScopeManager = provider == null ? null : provider.createScopeManager(project);
  }

  public abstract Collection<? extends DiagramNode<T>> getNodes();
  public abstract Collection<? extends DiagramEdge<T>> getEdges();
  public abstract String getNodeName(DiagramNode<T> node);
  public abstract DiagramNode<T> addElement(T element);
  public abstract void refreshDataModel();
  public abstract ModificationTracker getModificationTracker();

  public Project getProject() { return myProject; }
  public DiagramProvider<T> getProvider() { return myProvider; }
  public DiagramVisibilityManager getVisibilityManager() { return myVisibilityManager; }
  public DiagramScopeManager<T> getScopeManager() { return myScopeManager; }
  /**
   * Returns the live map, so callers that add or remove notes change the model directly.
   */
  public Map<DiagramNode<T>, DiagramNoteNode> getNotes() { return myNotes; }
  public DiagramBuilder getBuilder() { return myBuilder; }
  /**
   * The builder is null until it is set here.
   */
  public void setBuilder(DiagramBuilder builder) { myBuilder = builder; }

  public String getEdgeName(DiagramEdge<T> edge) { return edge.getName(); }
  /**
   * Removing a node or an edge does nothing unless a subclass overrides it.
   */
  public void removeNode(DiagramNode<T> node) { }
  public void removeEdge(DiagramEdge<T> edge) { }
  /**
   * Returning null means no edge is created between the two nodes.
   */
  public DiagramEdge<T> createEdge(DiagramNode<T> from, DiagramNode<T> to) { return null; }
  public boolean hasElement(T element) { return false; }
  public boolean hasFile(PsiFile file) { return false; }
  public boolean isPsiListener() { return false; }

  /**
   * Nothing to release by default.
   */
  public void dispose() { }
}
