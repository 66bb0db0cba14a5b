// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import com.intellij.psi.PsiReference;
import java.util.List;

/** Stand-in for com.intellij.openapi.util.NotNullLazyValue: only what this project calls, see stubs/README.md. */
public class NotNullLazyValue<T> {
  protected T compute() { return null; }
  public List<PsiReference> getValue() { return null; }
}
