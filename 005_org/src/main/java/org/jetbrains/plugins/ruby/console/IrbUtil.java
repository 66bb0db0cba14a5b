/*
 * Locates an irb executable in a Ruby SDK's bin folder and returns its path, or null if none is
 * found. Both public methods share one search. The real flag only changes the Windows lookup,
 * where a .bat wrapper is preferred for the irb names.
 */
package org.jetbrains.plugins.ruby.console;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;

public final class IrbUtil {
  private IrbUtil() {
  }

  @Nullable
  public static String getIrbRealExecutable(@NotNull Sdk sdk) {
    return getIRBExecutable(sdk, true);
  }

  @Nullable
  public static String getIRBExecutable(@NotNull Sdk sdk) {
    return getIRBExecutable(sdk, false);
  }

  @Nullable
  private static String getIRBExecutable(@NotNull Sdk sdk, boolean real) {
    final String allpath = RubySdkType.getBinPath(sdk);
    if (allpath == null) {
      return null;
    }
    final VirtualFile binFolder = LocalFileSystem.getInstance().findFileByPath(allpath);
    if (binFolder == null || !binFolder.isValid()) {
      return null;
    }
    // JRuby SDKs try jirb first, without the .bat preference, and fall back to the plain irb names
    // if it is absent.
    if (sdk.getSdkType() instanceof JRubySdkType) {
      String jirb = findIrbFile(binFolder, "jirb", false);
      if (jirb != null) {
        return jirb;
      }
    }
    // Names are tried in this order and the first hit wins, so a folder holding both irb1.8 and
    // irb1.9 yields irb1.8.
    for (String file : new String[]{"irb", "irb1.8", "irb1.9"}) {
      String irb = findIrbFile(binFolder, file, real);
      if (irb != null) {
        return irb;
      }
    }
    return null;
  }

  @Nullable
  private static String findIrbFile(VirtualFile binFolder, final String fileName, final boolean real) {
    // on Windows the real executable is looked up as a .bat file first
    if (SystemInfo.isWindows && real && !"jirb".equals(fileName)) {
      VirtualFile irb = binFolder.findChild(fileName + ".bat");
      if (irb != null) {
        return irb.getPath();
      }
    }
    // Example: on Windows with real set and both irb.bat and irb present, the .bat path is
    // returned; in every other case the bare name is used.
    VirtualFile irb = binFolder.findChild(fileName);
    if (irb != null) {
      return irb.getPath();
    }
    return null;
  }
}
