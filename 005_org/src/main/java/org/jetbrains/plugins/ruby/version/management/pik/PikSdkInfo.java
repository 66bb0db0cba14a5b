/*
 * Pik-specific interpreter info. It has no gem set, always reports the shared Pik manager, and
 * carries a global flag that the refresher sets for interpreters listed in the config outside the
 * rubies folder.
 */
package org.jetbrains.plugins.ruby.version.management.pik;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.version.management.RubySdkInfo;
import org.jetbrains.plugins.ruby.version.management.RubyVersionManager;

public class PikSdkInfo extends RubySdkInfo {

  private final RubyVersionManager versionManager = PikVersionManager.getInstance();
  private boolean global = false;

  protected PikSdkInfo(final VirtualFile interpreterHome) {
    super(interpreterHome);
  }

  @Nullable
  public String getGemSet() {
    return null;
  }

  @Nullable
  public RubyVersionManager getVersionManager() {
    return versionManager;
  }

  public boolean isGlobal() {
    return global;
  }

  public void setGlobal(final boolean aGlobal) {
    global = aGlobal;
  }

  /**
   * Defers to the base lookup of bin/<executable> under the home folder.
   */
  public VirtualFile getRubyExecutable() {
    if (global) {
    }
    return super.getRubyExecutable();
  }
}
