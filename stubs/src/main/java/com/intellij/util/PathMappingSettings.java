package com.intellij.util;

import java.util.List;
import org.jdom.Element;

/** Stand-in for com.intellij.util.PathMappingSettings: only what this project calls, see stubs/README.md. */
public class PathMappingSettings {
  private final java.util.List<PathMapping> myMappings = new java.util.ArrayList<PathMapping>();

  /** The path on the remote side: the first mapping whose local root holds the path turns it; else the path itself. */
  public String convertToRemote(String path) {
    for (PathMapping mapping : myMappings) {
      String local = mapping.getLocalRoot();
      if (local != null && path != null && (path.equals(local) || path.startsWith(local + "/"))) {
        return mapping.getRemoteRoot() + path.substring(local.length());
      }
    }
    return path;
  }
  /** The path on the local side: the first mapping whose remote root holds the path turns it; else the path itself. */
  public String convertToLocal(String path) {
    for (PathMapping mapping : myMappings) {
      String remote = mapping.getRemoteRoot();
      if (remote != null && path != null && (path.equals(remote) || path.startsWith(remote + "/"))) {
        return mapping.getLocalRoot() + path.substring(remote.length());
      }
    }
    return path;
  }
  public void addAll(PathMappingSettings settings) { if (settings != null) myMappings.addAll(settings.myMappings); }
  public List<PathMappingSettings.PathMapping> getPathMappings() { return myMappings; }
  public void addMapping(String localRoot, String remoteRoot) { myMappings.add(new PathMapping(localRoot, remoteRoot)); }
  /** Writes the mappings as a pathMappings child of the element: one mapping (local-root, remote-root) each. */
  public static void writeExternal(Element element, PathMappingSettings settings) {
    Element mappings = new Element("pathMappings");
    for (PathMapping mapping : settings.myMappings) {
      mappings.addContent(new Element("mapping").setAttribute("local-root", mapping.getLocalRoot()).setAttribute("remote-root", mapping.getRemoteRoot()));
    }
    element.addContent(mappings);
  }
  /** The mappings that writeExternal wrote into the element (none where it has no pathMappings child). */
  public static PathMappingSettings readExternal(Element element) {
    PathMappingSettings settings = new PathMappingSettings();
    Element mappings = element != null ? element.getChild("pathMappings") : null;
    if (mappings == null) return settings;
    for (Object mapping : mappings.getChildren("mapping")) {
      settings.addMapping(((Element)mapping).getAttributeValue("local-root"), ((Element)mapping).getAttributeValue("remote-root"));
    }
    return settings;
  }
  public void add(PathMappingSettings.PathMapping mapping) { myMappings.add(mapping); }
  public static class PathMapping {
    private String myLocalRoot;
    private String myRemoteRoot;

    public PathMapping() {}

    public PathMapping(String localRoot, String remoteRoot) {
      myLocalRoot = localRoot;
      myRemoteRoot = remoteRoot;
    }

    public String getLocalRoot() { return myLocalRoot; }

    public String getRemoteRoot() { return myRemoteRoot; }
  }
}
