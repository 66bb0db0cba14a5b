/*
 * Classifies view files by name and location and maps folder URLs to paths below the Rails roots.
 * A name counts as a template by its last extension alone, checked against a fixed set. Partials
 * are names starting with an underscore, and a layout is a non-partial view under a "layouts"
 * folder whose parent is "views". Folder checks compare URL strings through relativePath against
 * the roots given by the module's Rails paths.
 */
package org.jetbrains.plugins.ruby.rails.nameConventions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;

/** Written from its callers in this project: only the members that they use. */
public class ViewsConventions {
  /** The extensions of view templates that hold Ruby code. */
  private static final java.util.Set<String> RUBY_BASED_TEMPLATE_EXTENSIONS =
    new java.util.HashSet<String>(java.util.Arrays.asList("erb", "rhtml", "rxml", "rjs", "builder", "haml", "slim"));
  /** The extensions a view template of Rails may end with. */
  private static final java.util.Set<String> VIEW_TEMPLATE_EXTENSIONS = new java.util.HashSet<String>(RUBY_BASED_TEMPLATE_EXTENSIONS);
  static {
    // These extensions mark views but not Ruby-based templates, so isValidRubyBasedViewTemplate
    // rejects them.
    VIEW_TEMPLATE_EXTENSIONS.addAll(java.util.Arrays.asList("liquid", "mustache", "jbuilder"));
  }

  /** The action or layout name of a view file's name without its last extension: "index.html" gives "index". */
  public static String getViewOrLayoutNameByFileName(String fileNameWithoutExtension) {
    if (fileNameWithoutExtension == null) return null;
    final int dot = fileNameWithoutExtension.indexOf('.');
    // The first dot is used, so "index.html" and "index.mobile.html" both give "index".
    return dot >= 0 ? fileNameWithoutExtension.substring(0, dot) : fileNameWithoutExtension;
  }
  /** The path of the folder at folderUrl relative to the layouts folder ("" for the layouts folder itself); null outside it. */
  public static String getRelativePathOfLayoutsFolder(String folderUrl, Module module) {
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    return paths == null ? null : relativePath(paths.getLayoutsRootURL(), folderUrl);
  }
  /** The path of the folder at folderUrl relative to the views folder ("admin/users"; "" for the views folder itself); null outside it. */
  public static String getRelativePathOfViewsFolder(String folderUrl, Module module) {
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    return paths == null ? null : relativePath(paths.getViewsRootURL(), folderUrl);
  }
  /** A view of an action: a file (not a partial) with a view template extension. */
  public static boolean isViewFile(VirtualFile file) {
    return file != null && !file.isDirectory() && isValidViewFileName(file.getName()) && !isPartialViewName(file.getName());
  }
  /** The action a view file renders: "index.html.erb" gives "index" (a partial keeps its underscore). */
  public static String getActionMethodNameByView(VirtualFile file) {
    return file == null ? null : getViewOrLayoutNameByFileName(file.getNameWithoutExtension());
  }
  /** The partial views ("_form.html.erb") in the folder; empty when the folder is null. */
  public static List<VirtualFile> findPartialViews(VirtualFile folder) {
    final List<VirtualFile> result = new java.util.ArrayList<VirtualFile>();
    // A plain file given as folder also gives an empty list.
    if (folder == null || !folder.isDirectory()) return result;
    for (VirtualFile child : folder.getChildren()) {
      // Only direct children are scanned; subfolders are not entered.
      if (!child.isDirectory() && isPartialViewName(child.getName()) && isValidViewFileName(child.getName())) {
        result.add(child);
      }
    }
    return result;
  }
  /** A layout: a view file (not a partial) lying in a "layouts" folder of a "views" folder. */
  public static boolean isLayoutFile(VirtualFile file) {
    if (!isViewFile(file)) return false;
    // Every ancestor is tried, not only the parent, so app/views/layouts/admin/main.html.erb
    // counts as a layout too; the walk ends at the file system root.
    for (VirtualFile folder = file.getParent(); folder != null; folder = folder.getParent()) {
      final VirtualFile parent = folder.getParent();
      if ("layouts".equals(folder.getName()) && parent != null && "views".equals(parent.getName())) return true;
    }
    return false;
  }
  /** A file name that a Rails view template may have: a name, then an extension of a view template ("index.html.erb"). */
  public static boolean isValidViewFileName(String fileName) {
    if (fileName == null) return false;
    final int dot = fileName.lastIndexOf('.');
    // dot > 0 rejects a name like ".erb", and a name without a dot gives -1 and false. Only the
    // last extension is checked: "index.html.erb" passes on "erb", while "index.erb.txt" fails.
    return dot > 0 && VIEW_TEMPLATE_EXTENSIONS.contains(fileName.substring(dot + 1));
  }
  /** A view template holding Ruby code (erb, haml, builder ...). */
  public static boolean isValidRubyBasedViewTemplate(VirtualFile file) {
    if (file == null || file.isDirectory()) return false;
    final String name = file.getName();
    final int dot = name.lastIndexOf('.');
    return dot > 0 && RUBY_BASED_TEMPLATE_EXTENSIONS.contains(name.substring(dot + 1));
  }
  /** The path of url below rootUrl without the leading slash ("" when equal); null when url isn't under rootUrl. */
  static String relativePath(String rootUrl, String url) {
    if (rootUrl == null || url == null) return null;
    if (url.endsWith("/")) url = url.substring(0, url.length() - 1);
    if (url.equals(rootUrl)) return "";
    // The slash after rootUrl keeps a sibling folder such as views2 from matching views.
    return url.startsWith(rootUrl + "/") ? url.substring(rootUrl.length() + 1) : null;
  }
  /** A partial view's file name starts with an underscore ("_form.html.erb"). */
  public static boolean isPartialViewName(String fileName) { return fileName != null && fileName.startsWith("_") && fileName.length() > 1; }
  /** All the extensions of a file name, in order: "app.js.coffee" gives ["js", "coffee"]. */
  public static java.util.List<String> getViewExtensions(String fileName) {
    final java.util.List<String> result = new java.util.ArrayList<String>();
    if (fileName == null) return result;
    // The part before the first dot is never an extension, and empty parts are skipped: "a..b."
    // gives ["b"], and "README" gives [].
    final String[] parts = fileName.split("\\.");
    for (int i = 1; i < parts.length; i++) {
      if (parts[i].length() > 0) result.add(parts[i]);
    }
    return result;
  }
}
