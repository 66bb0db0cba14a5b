/*
 * Offers the generic element rename for mixins and mixin invocations. It also offers it for a
 * selector suffix, but only when the suffix's enclosing ruleset is the direct child of a primitive
 * mixin.
 */
package org.jetbrains.plugins.less.rename;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.rename.PsiElementRenameHandler;

import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSPrimitiveMixin;

/**
 * Enables rename on mixins, mixin invocations and selector suffixes of rulesets that define a mixin.
 */
public class LessMixinRenameHandler extends PsiElementRenameHandler {

  @Override
  public boolean isAvailableOnDataContext(final DataContext dataContext) {
    PsiElement element = getElement(dataContext);
    if (element instanceof CssSelectorSuffix) {
      // Finds the nearest ruleset ancestor; this is null when the suffix is not inside any
      // ruleset.
      CssRuleset ruleset = PsiTreeUtil.getParentOfType(element, CssRuleset.class);
      // The ruleset's immediate parent must be the mixin; a mixin further up does not count.
      return ruleset != null && ruleset.getParent() instanceof LESSPrimitiveMixin;
    }

    return element instanceof LESSMixinInvocation || element instanceof LESSMixin;
  }
}
