/*
 * Keeps one in-memory revision tracker per project and hands the same one to every caller. The
 * static map is read and written only under the class lock, and each new tracker registers a
 * disposer that drops its entry when the project is disposed.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import java.util.Map;
import java.util.WeakHashMap;

/** The revision tracker of a project: one per project, kept while the project lives. */
public class ProjectDeploymentRevisionTracker extends DeploymentRevisionTrackerBase {
  /**
   * Keyed weakly by project; the disposer registered in getInstance also removes an entry
   * explicitly.
   */
  private static final Map<Project, ProjectDeploymentRevisionTracker> ourTrackers = new WeakHashMap<Project, ProjectDeploymentRevisionTracker>();

  public ProjectDeploymentRevisionTracker(Project project) {
    // kept in memory only: no name or folder for a store on disk
    super(project, null, null);
  }

  /**
   * The first call for a project creates its tracker and registers the cleanup; later calls return
   * the cached one.
   */
  public static synchronized DeploymentRevisionTracker getInstance(final Project project) {
    ProjectDeploymentRevisionTracker tracker = ourTrackers.get(project);
    if (tracker == null) {
      tracker = new ProjectDeploymentRevisionTracker(project);
      ourTrackers.put(project, tracker);
      Disposer.register(project, new Disposable() {
        @Override
        public void dispose() {
          // Locks the same class monitor that the static synchronized getInstance holds, so
          // removal never interleaves with a lookup.
          synchronized (ProjectDeploymentRevisionTracker.class) {
            ourTrackers.remove(project);
          }
        }
      });
    }
    return tracker;
  }
}
