/*
 * RailsRSpecUtil maps between Rails source files and their RSpec spec files by relative path and
 * name. It finds the spec of a source file by taking the source's path below its root, rebuilding
 * that path below the spec root, and then appending a spec name. It also turns a spec file name
 * back into the name of the file it tests, and gives the RSpec install generator name for the
 * module's Rails version.
 */
package org.jetbrains.plugins.ruby.rails.rspec;

import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class RailsRSpecUtil {
  /**
   * The spec of source (a file or folder under sourceRoot): the file or folder at the same relative path under
   * specRoot, a file named specName, else SOURCE_NAME_spec.rb. Null when any of them is missing.
   */
  public static <R> R getSpecTest(VirtualFile specRoot, VirtualFile sourceRoot, VirtualFile source, Object specName) {
    // Any missing root or source gives null, which lets callers pass app roots straight through
    // without checking them.
    if (specRoot == null || sourceRoot == null || source == null) return null;
    final java.util.List<String> path = org.jetbrains.plugins.ruby.utils.VirtualFileUtil.getRelativePath(source, sourceRoot);
    // Null when source does not lie under sourceRoot.
    if (path == null) return null;
    VirtualFile dir = specRoot;
    // Descends through every path component except the last, and stops at the first missing
    // folder. For the path [admin, users_controller.rb] it reaches specRoot/admin.
    for (int i = 0; i < path.size() - 1 && dir != null; i++) dir = dir.findChild(path.get(i));
    if (dir == null) return null;
    // An empty path returns the spec root itself.
    if (path.isEmpty()) return (R)dir;
    final String name = specName != null ? specName.toString()
                        : source.isDirectory() ? source.getName() : getSpecFileName(source.getNameWithoutExtension());
    // The result is null when that spec file is not there.
    return (R)dir.findChild(name);
  }

  /** "users_controller" gives "users_controller_spec.rb". */
  public static String getSpecFileName(String name) {
    // The name is expected without its extension.
    return name + "_spec.rb";
  }
  /** The generator that installs RSpec into a Rails application: "rspec:install" from Rails 3 on, "rspec" before. */
  public static String getRSpecInstallGeneratorName(com.intellij.openapi.module.Module module) {
    // Chooses by the Rails version attached to the module.
    return org.jetbrains.plugins.ruby.rails.RailsUtil.isAttachedRails_Lower_3_0(module) ? "rspec" : "rspec:install";
  }
  /**
   * The name of the file a spec tests: "users_controller_spec.rb" gives "users_controller.rb", a view spec
   * "show.html.erb_spec.rb" gives "show.html.erb". Null when the name is not a spec's name.
   */
  public static String getSpecTargetFileNameBy(String specFileName) {
    final int dot = specFileName.lastIndexOf('.');
    // A name with no dot, such as "Rakefile", is not a spec.
    if (dot < 0) return null;
    final String name = specFileName.substring(0, dot);
    // A bare "_spec.rb" has nothing before the suffix and gives null.
    if (!name.endsWith("_spec") || name.length() == "_spec".length()) return null;
    final String target = name.substring(0, name.length() - "_spec".length());
    // When the remaining name still has a dot, it already carries its own extension, as view specs
    // do, and is returned unchanged. Otherwise the spec's extension is added back.
    return target.indexOf('.') >= 0 ? target : target + specFileName.substring(dot);
  }
  /** The generators that RSpec 1.x for Rails brings. */
  public static final java.util.Set<String> RSPEC_1x_GENERATORS = new java.util.HashSet<String>(
    java.util.Arrays.asList("rspec", "rspec_controller", "rspec_model", "rspec_scaffold"));
}
