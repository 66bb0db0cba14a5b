package org.jetbrains.plugins.ruby.rails.nameConventions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class ViewsConventions {
  public static String getViewOrLayoutNameByFileName(String p0) { return null; }
  public static String getRelativePathOfLayoutsFolder(String p0, Module p1) { return null; }
  public static String getRelativePathOfViewsFolder(String p0, Module p1) { return null; }
  public static boolean isViewFile(VirtualFile p0) { return false; }
  public static String getActionMethodNameByView(VirtualFile p0) { return null; }
  public static List<VirtualFile> findPartialViews(VirtualFile p0) { return null; }
  public static boolean isLayoutFile(VirtualFile p0) { return false; }
  public static boolean isValidViewFileName(String p0) { return false; }
  public static boolean isValidRubyBasedViewTemplate(VirtualFile p0) { return false; }
  /** A partial view's file name starts with an underscore ("_form.html.erb"). */
  public static boolean isPartialViewName(String fileName) { return fileName != null && fileName.startsWith("_") && fileName.length() > 1; }
  /** All the extensions of a file name, in order: "app.js.coffee" gives ["js", "coffee"]. */
  public static java.util.List<String> getViewExtensions(String fileName) {
    final java.util.List<String> result = new java.util.ArrayList<String>();
    if (fileName == null) return result;
    final String[] parts = fileName.split("\\.");
    for (int i = 1; i < parts.length; i++) {
      if (parts[i].length() > 0) result.add(parts[i]);
    }
    return result;
  }
}
