// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.webcore;

import com.intellij.openapi.module.Module;

/** Stand-in for com.intellij.webcore.ModuleHelper: only what this project calls, see stubs/README.md. */
public class ModuleHelper {
  public static <R> R isWebModule(Module p0) { return null; }
}
