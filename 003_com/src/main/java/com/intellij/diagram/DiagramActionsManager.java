/*
 * Keeps one manager per project, lazily created, whose listeners are told when a diagram action
 * has changed a diagram.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import java.util.ArrayList;
import java.util.List;

/** Tells the listeners of a project when a diagram action changed a diagram. */
public class DiagramActionsManager {
  public interface Listener {
    void actionPerformed(DiagramBuilder builder, DiagramState before, PsiFile[] files);
  }

  /**
   * Weak project keys let an entry go once its project is no longer strongly reachable; the
   * synchronized getInstance guards this map.
   */
  private static final java.util.Map<Project, DiagramActionsManager> ourInstances = new java.util.WeakHashMap<Project, DiagramActionsManager>();
  /**
   * Plain list: a listener added during notifyUmlListeners makes the loop throw
   * ConcurrentModificationException.
   */
  private final List<Listener> myListeners = new ArrayList<Listener>();

  public static synchronized DiagramActionsManager getInstance(Project project) {
    DiagramActionsManager manager = ourInstances.get(project);
    if (manager == null) {
      manager = new DiagramActionsManager();
      ourInstances.put(project, manager);
    }
    return manager;
  }

  public void addListener(Listener listener) { myListeners.add(listener); }

  /**
   * Listeners are called in the order they were added, each with the state from before the action
   * and the files it touched.
   */
  public void notifyUmlListeners(DiagramBuilder builder, DiagramState before, PsiFile[] files) {
    for (Listener listener : myListeners) {
      listener.actionPerformed(builder, before, files);
    }
  }
}
