// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.platform;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.platform.PlatformProjectOpenProcessor: only what this project calls, see stubs/README.md. */
public class PlatformProjectOpenProcessor {
  public static PlatformProjectOpenProcessor getInstance() { return null; }
  public void doOpenProject(VirtualFile p0, Object p1, boolean p2) { }
}
