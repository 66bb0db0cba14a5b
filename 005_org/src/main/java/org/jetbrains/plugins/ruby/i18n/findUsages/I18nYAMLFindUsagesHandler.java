/*
 * Extends the platform's usage search for a YAML translation key so that the records with the same
 * full key in each locale entry of the element's module are also reported as usages. The
 * constructor caches the key element and its full key once. processElementUsages first runs the
 * inherited search, then scans the locale entries inside a read action, skipping the searched
 * element itself. It stops as soon as the processor returns false.
 */
package org.jetbrains.plugins.ruby.i18n.findUsages;

import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.find.findUsages.FindUsagesOptions;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.i18n.I18nUtil;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;
import org.jetbrains.yaml.YAMLUtil;
import org.jetbrains.yaml.psi.YAMLKeyValue;

public class I18nYAMLFindUsagesHandler extends FindUsagesHandler {

  private final String fullKey;
  private final PsiElement keyElement;

  protected I18nYAMLFindUsagesHandler(PsiElement element) {
    super(element);
    keyElement = element;
    // The cast requires a YAMLKeyValue. The full key is computed here once and reused for every
    // locale lookup.
    fullKey = YAMLUtil.getFullKey(((YAMLKeyValue)element));
  }

  @SuppressWarnings({"SimplifiableIfStatement"})
  public boolean processElementUsages(@NotNull final PsiElement element,
                                      @NotNull final Processor<UsageInfo> processor,
                                      @NotNull final FindUsagesOptions options) {
    // The standard reference search runs first; if it was stopped, no locale records are scanned.
    if (!super.processElementUsages(element, processor, options)) return false;
    return ApplicationManager.getApplication().runReadAction(new Computable<Boolean>() {
      public Boolean compute() {
        for (LocaleEntry localeEntry : I18nUtil.getAllLocaleEntries(ModuleUtilCore.findModuleForPsiElement(element))) {
          final PsiElement record = localeEntry.getRecord(fullKey);
          // The identity check keeps the searched key from being reported as a usage of itself,
          // while records with the same full key in other locale entries are reported.
          if (record != null && record != keyElement) {
            // A false from the processor means no more results are wanted, so the loop ends and
            // false is passed back to the caller.
            if (!processor.process(localeEntry.createUsageInfo(record))) {
              return false;
            }
          }
        }
        return true;
      }
    }).booleanValue();
  }
}
