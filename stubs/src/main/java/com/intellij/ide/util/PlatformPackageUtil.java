// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.ThreeState;

/** Stand-in for com.intellij.ide.util.PlatformPackageUtil: only what this project calls, see stubs/README.md. */
public class PlatformPackageUtil {
  /**
   * Always null in this stub; IntelliJ finds or creates the package's directory.
   */
  public static <R> R findOrCreateDirectoryForPackage(Project p0, Module p1, GlobalSearchScope p2, String p3, PsiDirectory p4, boolean p5, ThreeState p6) { return null; }
}
