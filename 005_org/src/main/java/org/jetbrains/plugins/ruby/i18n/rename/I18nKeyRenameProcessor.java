/*
 * Rename processor for translation elements: it takes the element's full key and, in every locale
 * entry of the element's module, queues the record under that key for the same new name, so a key
 * is renamed in all locales together. Entries without a record for the key are skipped.
 */
package org.jetbrains.plugins.ruby.i18n.rename;

import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.rename.RenamePsiElementProcessor;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.i18n.I18nUtil;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;

public class I18nKeyRenameProcessor extends RenamePsiElementProcessor {

  public boolean canProcessElement(@NotNull PsiElement element) {
    return element != null && I18nUtil.isTranslationElement(element);
  }


  @Override
  public void prepareRenaming(PsiElement psiElement, String newName, Map<PsiElement, String> allRenames) {
    String key = I18nUtil.getFullKey(psiElement);
    List<LocaleEntry> entries = I18nUtil.getAllLocaleEntries(ModuleUtil.findModuleForPsiElement(psiElement));

    for (LocaleEntry entry : entries) {
      PsiElement record = entry.getRecord(key);
      if (record != null) {
        allRenames.put(record, newName);
      }
    }
  }

  @Override
  public String getHelpID(PsiElement psiElement) {
    // Fixed help topic shared by the rename dialogs.
    return "refactoring.renameDialogs";
  }
}
