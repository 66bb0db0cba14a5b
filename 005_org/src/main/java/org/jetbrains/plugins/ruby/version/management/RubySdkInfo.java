/*
 * Describes one Ruby interpreter install by its home folder. The constructor reads the lowercase
 * folder name once to choose the SDK type and the executable name, and getRubyExecutable uses them
 * to find the binary under bin. Subclasses supply the gem set and the version manager, which
 * equals also compares, so refreshers can collect these infos in sets.
 */
package org.jetbrains.plugins.ruby.version.management;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;

public abstract class RubySdkInfo {

  private final VirtualFile interpreterHome;
  private RubySdkType sdkType;
  private String executableName;

  /**
   * The home must be non-null, because detection reads its name here. Detection runs before
   * subclass field initializers, so it must not rely on them.
   */
  protected RubySdkInfo(final VirtualFile interpreterHome) {
    this.interpreterHome = interpreterHome;
    detectSdkType();
  }

  @Nullable
  public abstract String getGemSet();

  @Nullable
  public abstract RubyVersionManager getVersionManager();

  public VirtualFile getInterpreterHome() {
    return interpreterHome;
  }

  @Nullable
  public RubySdkType getSdkType() {
    return sdkType;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof RubySdkInfo) {
      RubySdkInfo info = (RubySdkInfo)o;

      if (sdkType != info.getSdkType()) return false;
      if (!Comparing.equal(interpreterHome, info.getInterpreterHome())) return false;
      if (getGemSet() != info.getGemSet()) return false;
      if (getVersionManager() != info.getVersionManager()) return false;

      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses only the home and the type, both of which equals requires to match, so infos that are
    // equal always hash alike.
    int result = interpreterHome != null ? interpreterHome.hashCode() : 0;
    result = 31 * result + (sdkType != null ? sdkType.hashCode() : 0);
    return result;
  }

  /**
   * Prefixes are tested in order. For example, "1.9.2-p0" matches the leading-digit pattern and
   * counts as plain Ruby, while "jruby-1.6" misses the first branch and gets the JRuby type. A
   * name matching no branch leaves the type and the executable name null.
   */
  private void detectSdkType() {
    final String s = interpreterHome.getName().toLowerCase();

    if (s.startsWith("ruby") || s.startsWith("ree") || s.startsWith("macruby") || s.startsWith("rbx") || s.matches("^\\d.*")) {
      executableName = "ruby";
      sdkType = RubySdkType.getInstance();
    }
    else if (s.startsWith("jruby")) {
      executableName = "jruby";
      sdkType = JRubySdkType.getInstance();
    }
    else if (s.startsWith("ir")) {
      executableName = "ir";
      sdkType = RubySdkType.getInstance();
    }
    else if (s.startsWith("maglev")) {
      executableName = "maglev-ruby";
      sdkType = RubySdkType.getInstance();
    }
  }

  @Nullable
  public VirtualFile getRubyExecutable() {
    StringBuilder builder = new StringBuilder();
    builder.append(executableName);

    if (SystemInfo.isWindows) {
      builder.append(".exe");
    }

    // With executableName "ruby" on Windows this looks for bin/ruby.exe under the home, and
    // returns null when that file is absent.
    return interpreterHome.findFileByRelativePath("bin/" + builder.toString());
  }
}
