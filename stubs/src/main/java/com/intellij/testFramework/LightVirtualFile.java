// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.testFramework;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.testFramework.LightVirtualFile: only what this project calls, see stubs/README.md. */
public class LightVirtualFile {
  public LightVirtualFile() {}
  public LightVirtualFile(String p0, Language p1, String p2) {}
  public <R> R getCharset() { return null; }
  public <R> R getName() { return null; }
}
