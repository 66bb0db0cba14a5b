// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

import java.util.List;
import org.jdom.Element;

/** Stand-in for com.intellij.util.PathMappingSettings: only what this project calls, see stubs/README.md. */
public class PathMappingSettings {
  public String convertToRemote(String p0) { return null; }
  public void addAll(PathMappingSettings p0) { }
  public List<PathMappingSettings.PathMapping> getPathMappings() { return null; }
  public static void writeExternal(Element p0, PathMappingSettings p1) { }
  public static <R> R readExternal(Element p0) { return null; }
  public void add(PathMappingSettings.PathMapping p0) { }
  public static class PathMapping {
  }
}
