/*
 * Finds Capistrano files by name and folder layout. getStages and getCapFile scan every content
 * root of a module; isCapfile and isDeployFile test a single file and return false for null.
 * getCapistranoExecutable hands the lookup of the cap script to GemUtil.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano;

/** Written from its callers in this project: only the members that they use. */
public class CapistranoUtil {
  /** The stages of a multistage Capistrano setup: the names of config/deploy/*.rb under the module's content roots. */
  public static java.util.List<String> getStages(com.intellij.openapi.module.Module module) {
    final java.util.List<String> stages = new java.util.ArrayList<String>();
    for (com.intellij.openapi.vfs.VirtualFile root : com.intellij.openapi.roots.ModuleRootManager.getInstance(module).getContentRoots()) {
      final com.intellij.openapi.vfs.VirtualFile deploy = root.findFileByRelativePath("config/deploy");
      // A missing config/deploy, or one that is a file, gives no children, so that root adds no
      // stages.
      final com.intellij.openapi.vfs.VirtualFile[] children = deploy != null && deploy.isDirectory() ? deploy.getChildren() : null;
      if (children == null) continue;
      for (com.intellij.openapi.vfs.VirtualFile child : children) {
        final String name = child.getName();
        // Subfolders and non-Ruby files are skipped. The three-character .rb suffix is cut off, so
        // production.rb gives production.
        if (!child.isDirectory() && name.endsWith(".rb")) stages.add(name.substring(0, name.length() - 3));
      }
    }
    // Stages from all roots are sorted together by name; a stage found under two roots appears
    // twice.
    java.util.Collections.sort(stages);
    return stages;
  }

  /** The Capfile that configures Capistrano. */
  public static boolean isCapfile(com.intellij.openapi.vfs.VirtualFile file) {
    return file != null && !file.isDirectory() && "Capfile".equals(file.getName());
  }

  /** config/deploy.rb, or a stage's config/deploy/STAGE.rb. */
  public static boolean isDeployFile(com.intellij.openapi.vfs.VirtualFile file) {
    if (file == null || file.isDirectory() || !file.getName().endsWith(".rb")) return false;
    final com.intellij.openapi.vfs.VirtualFile parent = file.getParent();
    if (parent == null) return false;
    // deploy.rb matches by file and parent name only, so a/config/deploy.rb counts as well as
    // config/deploy.rb.
    if ("deploy.rb".equals(file.getName()) && "config".equals(parent.getName())) return true;
    final com.intellij.openapi.vfs.VirtualFile grandParent = parent.getParent();
    // Otherwise a .rb file matches if it sits directly in a deploy folder whose parent is config,
    // such as config/deploy/staging.rb; any other layout gives false.
    return "deploy".equals(parent.getName()) && grandParent != null && "config".equals(grandParent.getName());
  }

  /** The Capfile at a content root of the module, or null. */
  public static com.intellij.openapi.vfs.VirtualFile getCapFile(com.intellij.openapi.module.Module module) {
    for (com.intellij.openapi.vfs.VirtualFile root : com.intellij.openapi.roots.ModuleRootManager.getInstance(module).getContentRoots()) {
      final com.intellij.openapi.vfs.VirtualFile capfile = root.findChild("Capfile");
      // The first content root holding a Capfile directly under it wins; subfolders are not
      // searched.
      if (isCapfile(capfile)) return capfile;
    }
    return null;
  }

  /** The "cap" script of the capistrano gem for the SDK (and the module's gems), or null without the gem. */
  public static String getCapistranoExecutable(com.intellij.openapi.projectRoots.Sdk sdk, com.intellij.openapi.module.Module module) {
    return org.jetbrains.plugins.ruby.gem.GemUtil.getGemExecutableRubyScriptPath(module, sdk, "capistrano", "cap");
  }
}
