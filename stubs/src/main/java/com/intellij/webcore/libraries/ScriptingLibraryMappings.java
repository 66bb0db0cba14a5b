// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.webcore.libraries;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.webcore.libraries.ScriptingLibraryMappings: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryMappings {
  public void associate(VirtualFile p0, String p1) { }
  public static class CompoundLibrary {
  }
}
