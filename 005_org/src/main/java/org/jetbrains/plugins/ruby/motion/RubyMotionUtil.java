package org.jetbrains.plugins.ruby.motion;

/**
 * RubyMotion (Ruby for iOS/OS X) support.
 */
public class RubyMotionUtil {
  /** Where RubyMotion installs its toolchain and its Ruby sources; files under it are Ruby 1.9. */
  public static String getRubyMotionPath() {
    return "/Library/RubyMotion";
  }

  /** A RubyMotion project's Rakefile (beside the module file) requires "motion/project". */
  public static boolean isRubyMotionModule(@org.jetbrains.annotations.Nullable com.intellij.openapi.module.Module module) {
    final String moduleFile = module != null ? module.getModuleFilePath() : null;
    if (moduleFile == null) return false;
    final java.io.File rakefile = new java.io.File(new java.io.File(moduleFile).getParentFile(), "Rakefile");
    try {
      return rakefile.isFile() && new String(java.nio.file.Files.readAllBytes(rakefile.toPath()), "UTF-8").contains("motion/project");
    }
    catch (java.io.IOException e) {
      return false;
    }
  }
}
