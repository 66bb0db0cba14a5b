/*
 * A call type for an I18n translate method that attaches one I18nTranslateReference to the first
 * argument of a call. createReferences returns an empty list when I18n support is off for the
 * call's module, when the call has no arguments, or when the first argument is neither a symbol
 * nor a string literal without interpolation.
 */
package org.jetbrains.plugins.ruby.i18n;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.i18n.references.I18nTranslateReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

public class I18nTranslateCallType extends RubyCallType {

  /**
   * Package-private, so instances are created by I18nCallTypeProvider.
   */
  I18nTranslateCallType(@NonNls String commandName) {
    super(commandName);
  }

  @Override
  public Collection<? extends PsiReference> createReferences(RCall call, List<RPsiElement> arguments) {
    Module module = ModuleUtil.findModuleForPsiElement(call);

    if (!I18nUtil.isI18nSupportEnabled(module)) {
      return Collections.emptyList();
    }

    if (!arguments.isEmpty()) {
      PsiElement firstArg = arguments.get(0);
      // A call like t(:greeting) or t('a.b') gets a reference, but an interpolated literal such as
      // t("a.#{x}") does not, because its key text is not fixed.
      if (firstArg instanceof RSymbol ||
          (firstArg instanceof RStringLiteral && !((RStringLiteral) firstArg).hasExpressionSubstitutions())) {
        return Collections.<PsiReference>singletonList(new I18nTranslateReference(call, firstArg, module));
      }
    }

    return Collections.emptyList();
  }
}
