/*
 * Checks Ruby translate calls for problems with their i18n keys. When a call's type is
 * I18nTranslateCallType, the call type turns the arguments into I18nTranslateReference objects.
 * Each reference then goes through three checks in turn: key format, resolution in the dictionary,
 * and presence in every locale. Problems go to the ProblemsHolder through registerProblem. The
 * last two checks can attach I18nCreatePropertyQuickFix so the missing key can be written into a
 * locale entry.
 */
package org.jetbrains.plugins.ruby.i18n.inspection;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.i18n.I18nTranslateCallType;
import org.jetbrains.plugins.ruby.i18n.dictionary.I18nDictionary;
import org.jetbrains.plugins.ruby.i18n.inspection.quickfixes.I18nCreatePropertyQuickFix;
import org.jetbrains.plugins.ruby.i18n.namesValidator.I18nKeyNamesValidator;
import org.jetbrains.plugins.ruby.i18n.references.I18nTranslateReference;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

public class I18nKeyInspectionVisitor extends RubyInspectionVisitor {

  public I18nKeyInspectionVisitor(@NotNull ProblemsHolder holder) {
    super(holder);
  }

  public void visitRCall(RCall rcall) {
    final RubyCallType callType = rcall.getCallType();
    if (callType instanceof I18nTranslateCallType) {
      final List arguments = rcall.getArguments();
      // A translate call with no arguments has no key to check, so it is flagged once and the rest
      // of the checks are skipped.
      if (arguments.isEmpty()) {
        registerProblem(rcall, RBundle.message("inspection.rails.i18n.translate.call.wrong.arguments"));
        return;
      }
      final Collection<? extends PsiReference> references = callType.createReferences(rcall, arguments);
      for (PsiReference reference : references) {
        // The cast assumes that every reference this call type creates is an
        // I18nTranslateReference.
        final I18nTranslateReference translateReference = (I18nTranslateReference)reference;
        final String key = translateReference.getCanonicalText();
        // The second argument tells the validator whether the reference carries a view prefix. A
        // malformed key is reported on its argument and is not looked up further.
        final boolean isPossibleFullKey = I18nKeyNamesValidator.isPossibleKeyName(key, translateReference.getViewPrefix() != null);
        if (!isPossibleFullKey) {
          registerProblem(translateReference.getArgument(), RBundle.message("inspection.rails.i18n.wrong.key.format", key));
          continue;
        }

        final I18nDictionary dictionary = translateReference.getDictionary();
        // This is worked out before resolving because it decides below whether a quick fix is
        // offered. With no locale entries the quick fix has nowhere to write, so an unresolved key
        // gets a plain warning instead.
        final boolean isDictionaryEmpty = dictionary.getAllLocaleEntries().isEmpty();
        final ResolveResult[] resolveResults = translateReference.multiResolve(false);
        if (resolveResults.length == 0) {
          if (isDictionaryEmpty) {
            registerProblem(translateReference.getArgument(), RBundle.message("inspection.rails.i18n.key.not.found", key));
          }
          else {
            registerProblem(translateReference.getArgument(), RBundle.message("inspection.rails.i18n.key.not.found",
                                                                              key),
                            new I18nCreatePropertyQuickFix(RBundle.message("inspection.rails.i18n.create.property")));
          }
          // Once a key is found in no locale, the per-locale coverage check below would add
          // nothing, so the loop moves on.
          continue;
        }
        // The key resolves somewhere. If fewer locales define the full key than the dictionary
        // has, some locale lacks it. For example, with locales en, de and fr and the key only in
        // en and de, 3 > 2 gives a weak warning with the create fix.
        final Collection allLocales = dictionary.getAllLocales();
        final Collection locales = dictionary.getLocalesByKey(translateReference.getFullKey());
        if (allLocales.size() > locales.size()) {
          registerProblem(translateReference.getArgument(), RBundle.message("inspection.rails.i18n.key.not.defined",
                                                                            key), ProblemHighlightType.WEAK_WARNING,
                          new I18nCreatePropertyQuickFix(RBundle.message("inspection.rails.i18n.create.property")));
        }
      }
    }
  }
}
