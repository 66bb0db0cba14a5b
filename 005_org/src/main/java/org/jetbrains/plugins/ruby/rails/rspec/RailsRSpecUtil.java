package org.jetbrains.plugins.ruby.rails.rspec;

import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class RailsRSpecUtil {
  public static <R> R getSpecTest(VirtualFile p0, VirtualFile p1, VirtualFile p2, Object p3) { return null; }
  /** The generator that installs RSpec into a Rails application: "rspec:install" from Rails 3 on, "rspec" before. */
  public static String getRSpecInstallGeneratorName(com.intellij.openapi.module.Module module) {
    return org.jetbrains.plugins.ruby.rails.RailsUtil.isAttachedRails_Lower_3_0(module) ? "rspec" : "rspec:install";
  }
}
