/*
 * Keeps one instance per project in a static weak map. Each instance is made on first request and
 * dropped when the project is disposed, and each holds the list of graph builders registered with
 * it.
 */
package com.intellij.uml.undo;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.uml.UmlGraphBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Per project: the diagram builders that follow PSI changes (renames, moves) of their elements. */
public class UmlRefactoringElementListenerProvider {
  private static final Map<Project, UmlRefactoringElementListenerProvider> ourInstances = new WeakHashMap<Project, UmlRefactoringElementListenerProvider>();
  private final List<UmlGraphBuilder> myBuilders = new ArrayList<UmlGraphBuilder>();

  public static UmlRefactoringElementListenerProvider getInstance(final Project project) {
    // Lookup and insert happen under one lock, so two threads asking at once for a new project
    // still share one instance.
    synchronized (ourInstances) {
      UmlRefactoringElementListenerProvider provider = ourInstances.get(project);
      if (provider == null) {
        provider = new UmlRefactoringElementListenerProvider();
        ourInstances.put(project, provider);
        // The entry is removed as soon as the project is disposed, not only when the weak key is
        // collected.
        Disposer.register(project, new Disposable() {
          public void dispose() {
            synchronized (ourInstances) {
              ourInstances.remove(project);
            }
          }
        });
      }
      return provider;
    }
  }

  public void addBuilder(UmlGraphBuilder builder) {
    myBuilders.add(builder);
  }

  public void removeBuilder(UmlGraphBuilder builder) {
    myBuilders.remove(builder);
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<UmlGraphBuilder> getBuilders() {
    return myBuilders;
  }
}
