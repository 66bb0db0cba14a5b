/*
 * Static PSI checks for the Java diagrams, here whether a class is anonymous, judged by its PSI
 * type.
 */
package com.intellij.uml.utils;

import com.intellij.psi.PsiAnonymousClass;
import com.intellij.psi.PsiClass;

/** PSI helpers of the Java diagrams. */
public class PsiUtils {
  private PsiUtils() {
  }

  public static boolean isAnonymousClass(PsiClass psiClass) {
    return psiClass instanceof PsiAnonymousClass;
  }
}
