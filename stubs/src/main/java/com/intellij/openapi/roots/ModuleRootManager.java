// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.roots.ModuleRootManager: only what this project calls, see stubs/README.md. */
public class ModuleRootManager {
  public static ModuleRootManager getInstance(Module p0) { return null; }
  public VirtualFile[] getContentRoots() { return null; }
}
