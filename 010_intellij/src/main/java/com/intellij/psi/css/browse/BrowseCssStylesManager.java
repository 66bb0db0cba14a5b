package com.intellij.psi.css.browse;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The project's "applied styles" tabs: one per tag the user asked about, newest last. */
public class BrowseCssStylesManager {
  private static final Map<Project, BrowseCssStylesManager> ourInstances = new WeakHashMap<Project, BrowseCssStylesManager>();
  private final List<XmlTag> myTabs = new ArrayList<XmlTag>();

  public static synchronized BrowseCssStylesManager getInstance(Project project) {
    if (project == null) return null;
    BrowseCssStylesManager manager = ourInstances.get(project);
    if (manager == null) {
      manager = new BrowseCssStylesManager();
      ourInstances.put(project, manager);
    }
    return manager;
  }

  /** Opens a tab with the styles applied to the tag. */
  public void addStylesTab(XmlTag tag) {
    myTabs.add(tag);
  }
}
