package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * Resolving references to symbols.
 */
public class ResolveUtil {
  private ResolveUtil() {
  }

  @Nullable
  public static Symbol resolveToSymbolWithCaching(@Nullable final PsiReference reference) {
    return resolveToSymbolWithCaching(reference, true);
  }

  /**
   * The symbol of the class, module or method the reference resolves to; null when it resolves
   * to nothing or to something else. The reference's own resolve caches its result (cache).
   */
  @Nullable
  public static Symbol resolveToSymbolWithCaching(@Nullable final PsiReference reference, final boolean cache) {
    if (reference == null) {
      return null;
    }
    final PsiElement target = reference.resolve();
    return target instanceof RContainer ? SymbolUtil.getSymbolByContainer((RContainer)target) : null;
  }
}
