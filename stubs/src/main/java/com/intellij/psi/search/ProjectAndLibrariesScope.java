// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.search.ProjectAndLibrariesScope: only what this project calls, see stubs/README.md. */
public class ProjectAndLibrariesScope {
  public boolean contains(VirtualFile p0) { return false; }
}
