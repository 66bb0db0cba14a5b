/*
 * Keeps one manager per project in a static weak map, created on first request and removed when
 * the project is disposed. Each addStylesTab call asks the project's CssResolveManager service for
 * a new resolver, binds a CssStyles view to the tag and appends it to the tab list.
 */
package com.intellij.psi.css.browse;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.css.resolve.CssResolveManager;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The project's "applied styles" tabs: one per tag the user asked about, newest last; each tab's styles come from a new
 * resolver of the project's CSS resolve manager.
 */
public class BrowseCssStylesManager {
  /**
   * Weak keys let a project be collected even if its disposal never runs; all access is under the
   * class lock.
   */
  private static final Map<Project, BrowseCssStylesManager> ourInstances = new WeakHashMap<Project, BrowseCssStylesManager>();
  private final Project myProject;
  private final List<CssStyles> myTabs = new ArrayList<CssStyles>();

  private BrowseCssStylesManager(Project project) {
    myProject = project;
  }

  public static synchronized BrowseCssStylesManager getInstance(final Project project) {
    // A null project gives a null manager and adds no map entry.
    if (project == null) return null;
    BrowseCssStylesManager manager = ourInstances.get(project);
    if (manager == null) {
      manager = new BrowseCssStylesManager(project);
      ourInstances.put(project, manager);
      Disposer.register(project, new Disposable() {
        public void dispose() {
          // Takes the class lock that getInstance holds, so a removal never overlaps a lookup.
          synchronized (BrowseCssStylesManager.class) {
            ourInstances.remove(project);
          }
        }
      });
    }
    return manager;
  }

  /** Opens a tab with the styles applied to the tag. */
  public void addStylesTab(XmlTag tag) {
    CssStyles styles = new CssStyles(ServiceManager.getService(myProject, CssResolveManager.class).getNewResolver());
    styles.setTag(tag);
    myTabs.add(styles);
  }

  /** The open tabs, oldest first. */
  public List<CssStyles> getTabs() {
    // Returns the manager's own list, so tabs added later show up in it.
    return myTabs;
  }
}
