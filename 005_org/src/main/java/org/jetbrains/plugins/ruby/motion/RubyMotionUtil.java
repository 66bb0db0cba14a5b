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

  /** Whether the element lies in a RubyMotion module, where Objective-C style named arguments (name: value) are allowed. */
  public static boolean hasMacRubySupport(@org.jetbrains.annotations.Nullable com.intellij.psi.PsiElement element) {
    if (element == null) return false;
    final com.intellij.openapi.module.Module module = com.intellij.openapi.module.ModuleUtilCore.findModuleForPsiElement(element);
    return hasRubyMotionSupport(module);
  }

  /** Whether the module is a RubyMotion project; false for no module. */
  public static boolean hasRubyMotionSupport(@org.jetbrains.annotations.Nullable com.intellij.openapi.module.Module module) {
    return isRubyMotionModule(module);
  }

  /** Names of variables and methods in RubyMotion code may be camel case from either case, as the Cocoa selectors are. */
  public static String getRubyMotionIdentifierRegex() {
    return "[A-Za-z_][A-Za-z0-9_]*";
  }

  /** Constants and classes in RubyMotion code start upper case and may be camel case, as the Cocoa names are. */
  public static String getRubyMotionConstantRegex() {
    return "[A-Z][A-Za-z0-9_]*";
  }

  /** The installed RubyMotion version (Motion::Version in lib/motion/version.rb of the toolchain), or "unknown". */
  public static String getSdkVersion(@org.jetbrains.annotations.Nullable com.intellij.openapi.module.Module module) {
    final java.io.File versionFile = new java.io.File(getRubyMotionPath(), "lib/motion/version.rb");
    try {
      final String text = new String(java.nio.file.Files.readAllBytes(versionFile.toPath()), "UTF-8");
      final java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("Version\\s*=\\s*['\"]([^'\"]+)['\"]").matcher(text);
      return matcher.find() ? matcher.group(1) : "unknown";
    }
    catch (java.io.IOException e) {
      return "unknown";
    }
  }
}
