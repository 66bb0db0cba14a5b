package org.jetbrains.plugins.ruby.tasks.capistrano;

/** Written from its callers in this project: only the members that they use. */
public class CapistranoUtil {
  /** The stages of a multistage Capistrano setup: the names of config/deploy/*.rb under the module's content roots. */
  public static java.util.List<String> getStages(com.intellij.openapi.module.Module module) {
    final java.util.List<String> stages = new java.util.ArrayList<String>();
    for (com.intellij.openapi.vfs.VirtualFile root : com.intellij.openapi.roots.ModuleRootManager.getInstance(module).getContentRoots()) {
      final com.intellij.openapi.vfs.VirtualFile deploy = root.findFileByRelativePath("config/deploy");
      final com.intellij.openapi.vfs.VirtualFile[] children = deploy != null && deploy.isDirectory() ? deploy.getChildren() : null;
      if (children == null) continue;
      for (com.intellij.openapi.vfs.VirtualFile child : children) {
        final String name = child.getName();
        if (!child.isDirectory() && name.endsWith(".rb")) stages.add(name.substring(0, name.length() - 3));
      }
    }
    java.util.Collections.sort(stages);
    return stages;
  }
}
