// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileVisitor: only what this project calls, see stubs/README.md. */
public class VirtualFileVisitor {
  public boolean visitFile(VirtualFile p0) { return false; }
}
