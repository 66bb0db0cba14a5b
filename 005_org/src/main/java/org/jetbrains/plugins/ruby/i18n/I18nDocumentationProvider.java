/*
 * Supplies quick documentation for I18n translation keys from the module's I18n dictionary.
 * generateDoc lists the key's translation in each locale as HTML. The lookup hook maps a
 * completion item to the record in the first locale entry holding its lookup string, so
 * documentation can be shown for completion items.
 */
package org.jetbrains.plugins.ruby.i18n;

import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.i18n.dictionary.I18nDictionary;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyLookupElement;

public class I18nDocumentationProvider extends AbstractDocumentationProvider {
  public String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
    if (I18nUtil.isTranslationElement(element)) {
      return buildTranslationsDoc(element);
    }
    return null;
  }

  @Override
  public PsiElement getDocumentationElementForLookupItem(PsiManager psiManager, Object object, PsiElement element) {
    Module module = ModuleUtil.findModuleForPsiElement(element);
    if( object instanceof RubyLookupElement && module!=null) {
      String key = ((RubyLookupElement)object).getLookupString();
      // The lookup string is used directly as the key. Null is returned when no locale holds it,
      // when the item is not a RubyLookupElement, or when the element has no module.
      Collection<LocaleEntry> entries = I18nUtil.getDictionary(module).getLocaleEntriesByKey(key);
      if( !entries.isEmpty()) {
        LocaleEntry first = entries.iterator().next();
        return first.getRecord(key);
      }
    }
    return null;
  }

  @Nullable
  private static String buildTranslationsDoc(PsiElement context) {
    // Without a module there is no dictionary to query, so no documentation is produced.
    Module module = ModuleUtil.findModuleForPsiElement(context);
    if (module == null) {
      return null;
    }
    // The full key from I18nUtil queries the dictionary. Each matching locale adds one line after
    // the heading, such as "<em>en: </em>Hello<br>". If no locale has the key, only the heading is
    // returned.
    String key = I18nUtil.getFullKey(context);

    I18nDictionary dict = I18nUtil.getDictionary(module);

    final StringBuilder builder = new StringBuilder("<h2>Available translations</h2>");
    for (LocaleEntry localeEntry : dict.getLocaleEntriesByKey(key)) {
      builder.append( "<em>" );
      builder.append( localeEntry.getLocale() );
      builder.append( ": " );
      builder.append( "</em>" );
      builder.append( I18nUtil.getTranslation(localeEntry.getRecord(key)));
      builder.append( "<br>" );
    }

    return builder.toString();
  }
}
