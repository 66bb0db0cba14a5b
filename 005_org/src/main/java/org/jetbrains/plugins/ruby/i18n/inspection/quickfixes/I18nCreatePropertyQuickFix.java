/*
 * A quick fix that adds a missing translation key to one locale entry of the i18n dictionary.
 * applyFix finds the translate call around the flagged argument and takes the first reference its
 * call type creates. It then uses the locale, key and value stored on the file under TEST_VALUES,
 * or asks the user through I18nCreatePropertyDialog. The dialog offers only the locale entries
 * that lack a non-empty value for the key. The record is written inside a write action wrapped in
 * an undoable command.
 */
package org.jetbrains.plugins.ruby.i18n.inspection.quickfixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Trinity;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.i18n.dictionary.I18nDictionary;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;
import org.jetbrains.plugins.ruby.i18n.references.I18nResolveResult;
import org.jetbrains.plugins.ruby.i18n.references.I18nTranslateReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class I18nCreatePropertyQuickFix implements LocalQuickFix {
  private static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.rails.i18n.inspection.quickfixes.I18nCreatePropertyQuickFix");
  private final String name;
  /**
   * When a file carries this user data (locale, key, value in that order), applyFix skips the
   * dialog and uses those values directly.
   */
  public static final Key<Trinity<String, String, String>> TEST_VALUES = Key.create("RAILS_I18N_CREATE_PROPERTY_TEST_VALUES");

  public I18nCreatePropertyQuickFix(String name) {
    this.name = name;
  }

  @NotNull
  public String getName() {
    return name;
  }

  @NotNull
  public String getFamilyName() {
    return RBundle.message("inspection.group.rails.name");
  }

  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getPsiElement();
    final Trinity<String, String, String> testValues = element.getContainingFile().getUserData(TEST_VALUES);
    if (testValues != null) {
      applyFix(project, element, testValues.first, testValues.second, testValues.third);
    }
    else {
      applyFix(project, element, null, null, null);
    }
  }

  public void applyFix(@NotNull final Project project,
                       @NotNull final PsiElement element,
                       final String selectedLocale,
                       final String selectedKey,
                       final String selectedValue) {
    final RCall call = RCallNavigator.getByRArgument(element);
    LOG.assertTrue(call != null, "RCall cannot be null here");
    // The dictionary and the key come from the first reference the call type creates for the
    // call's arguments.
    final I18nTranslateReference i18nReference = (I18nTranslateReference)call.getCallType().createReferences(call, call.getArguments())
      .iterator().next();
    final I18nDictionary i18nDictionary = i18nReference.getDictionary();
    final I18nCreatePropertyDialog dialog;
    final String key;
    final String value;
    final LocaleEntry localeEntry;
    // All three preset values must be non-null to bypass the dialog. The value then goes to the
    // first entry the dictionary lists for the given locale.
    if (selectedKey != null && selectedValue != null && selectedLocale != null) {
      dialog = null;
      key = selectedKey;
      value = selectedValue;
      final Collection<LocaleEntry> localeEntries = i18nDictionary.getLocaleEntriesByLocale(selectedLocale);
      localeEntry = localeEntries.iterator().next();
    }
    else {
      final Collection<LocaleEntry> localeEntries = i18nDictionary.getAllLocaleEntries();
      // Starts from every entry and removes those where the key resolves to a non-empty value, so
      // an entry that holds the key with an empty value is still offered. For example, entries en
      // and de with the key set only in en leave de as the only choice.
      final Collection<LocaleEntry> notDefinedLocales = new ArrayList<LocaleEntry>(localeEntries);
      final ResolveResult[] results = i18nReference.multiResolve(false);
      for (ResolveResult resolveResult : results) {
        final I18nResolveResult i18nResolveResult = (I18nResolveResult)resolveResult;
        final LocaleEntry locale = i18nResolveResult.getLocaleEntry();
        if (!locale.isEmptyValue(resolveResult.getElement())) {
          notDefinedLocales.remove(locale);
        }
      }
      // Keyed by presentable name for the combo. The LinkedHashMap keeps the dictionary's entry
      // order in the list.
      final Map<String, LocaleEntry> locales = new LinkedHashMap<String, LocaleEntry>();
      for (LocaleEntry locale : notDefinedLocales) {
        locales.put(locale.getLocaleEntryPresentableName(), locale);
      }
      // The resolved key prefills the dialog, which then disables key editing; no value is preset.
      dialog = new I18nCreatePropertyDialog(element.getProject(), resolveKey(i18nReference), null, locales, i18nDictionary);
      dialog.show();
      key = dialog.getPropertyKey();
      value = dialog.getPropertyValue();
      localeEntry = locales.get(dialog.getSelectedLocale());
    }
    // Cancelling or closing the dialog writes nothing. The preset path has no dialog and always
    // goes on to write.
    if (dialog != null && !dialog.isOK()) return;
    final LocaleEntry selectedLocaleEntry = localeEntry;
    // Changing locale files needs a write action, and wrapping it in a command makes the change a
    // single undoable step.
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        CommandProcessor.getInstance().executeCommand(project, new Runnable() {
          public void run() {
            // The value is wrapped in double quotes, with backslashes and quotes inside the
            // value escaped.
            selectedLocaleEntry.createI18nRecord(key, "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
          }
        }, "RailsI18n create property fix", project);
      }
    });
  }

  /**
   * Expands a relative key. When there is a view prefix, a key that starts with a dot is appended
   * to it: prefix "users.index" with key ".title" gives "users.index.title". Any other key is
   * returned unchanged.
   */
  private static String resolveKey(I18nTranslateReference reference) {
    final String key = reference.getCanonicalText();
    final String viewPrefix = reference.getViewPrefix();
    if (viewPrefix != null && key.startsWith(".")) {
      return viewPrefix + key;
    }
    return key;
  }
}
