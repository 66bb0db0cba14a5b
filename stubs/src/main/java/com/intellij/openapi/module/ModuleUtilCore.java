// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.module;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.openapi.module.ModuleUtilCore: only what this project calls, see stubs/README.md. */
public class ModuleUtilCore {
  public static final Key KEY_MODULE = null;
  public static <R> R findModuleForPsiElement(Object p0) { return null; }
}
