// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.psi.util.PsiUtilBase: only what this project calls, see stubs/README.md. */
public class PsiUtilBase {
  public static <R> R getOriginalElement(Object p0, Class p1) { return null; }
  public static <R> R toPsiElementArray(List p0) { return null; }
  public static VirtualFile getVirtualFile(PsiElement p0) { return null; }
}
