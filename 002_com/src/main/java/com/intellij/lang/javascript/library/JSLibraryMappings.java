// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.library;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

/** Written from its callers in this project: only the members that they use. */
public class JSLibraryMappings {
  public boolean containsLibrary(ScriptingLibraryModel p0) { return false; }
  public <R> R getMappings() { return null; }
  public <R> R getMapping(Object p0) { return null; }
  public <R> R isApplicable(VirtualFile p0, VirtualFile p1) { return null; }
}
