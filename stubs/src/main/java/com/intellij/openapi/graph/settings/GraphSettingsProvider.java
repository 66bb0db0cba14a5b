package com.intellij.openapi.graph.settings;

import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.project.Project;
import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for com.intellij.openapi.graph.settings.GraphSettingsProvider: one settings object per graph, see stubs/README.md. */
public class GraphSettingsProvider {
  private static final GraphSettingsProvider ourInstance = new GraphSettingsProvider();
  private final Map<Graph2D, GraphSettings> mySettings = new WeakHashMap<Graph2D, GraphSettings>();

  /**
   * Ignores the project, so all projects share one provider, unlike the platform's per-project
   * service.
   */
  public static GraphSettingsProvider getInstance(Project project) { return ourInstance; }

  public synchronized GraphSettings getSettings(Graph2D graph) {
    GraphSettings settings = mySettings.get(graph);
    if (settings == null) mySettings.put(graph, settings = new GraphSettings());
    return settings;
  }
}
