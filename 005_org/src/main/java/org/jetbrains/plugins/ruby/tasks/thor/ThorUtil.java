/*
 * Recognises Thor files by their extension and finds the Thor executable script for a Ruby SDK and
 * module through the gem lookup, both keyed by the one constant "thor".
 */
package org.jetbrains.plugins.ruby.tasks.thor;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemUtil;

public class ThorUtil {
  public static final String THOR = "thor";

  /**
   * A file with no extension compares as not a Thor file, because String.equals returns false for
   * null.
   */
  public static boolean isThorFile(@NotNull final VirtualFile file) {
    return THOR.equals(file.getExtension());
  }

  @Nullable
  public static String getThorExecutable(@Nullable final Sdk sdk, @Nullable final Module module) {
    return GemUtil.getGemExecutableRubyScriptPath(module, sdk, THOR, THOR);
  }
}
