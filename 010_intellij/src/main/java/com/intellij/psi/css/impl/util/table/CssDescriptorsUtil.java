// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssElementDescriptorProvider;

/** Written from its callers in this project: only the members that they use. */
public class CssDescriptorsUtil {
  public static CssElementDescriptorProvider findDescriptorProvider(PsiElement p0) { return null; }
}
