/*
 * Tells the IDE's Find Usages machinery which elements it may search and how to label them. Only
 * elements that I18nYAMLAdapter accepts as translation elements can be searched. Those are
 * labelled with the localized property-key type and their quoted full key. Other elements fall
 * back to their AST element type and, when they are named, their name.
 */
package org.jetbrains.plugins.ruby.i18n.findUsages;

import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.i18n.locales.I18nYAMLAdapter;
import org.jetbrains.yaml.YAMLUtil;
import org.jetbrains.yaml.psi.YAMLKeyValue;

public class I18nYAMLFindUsagesProvider implements FindUsagesProvider {
  public WordsScanner getWordsScanner() {
    // Returning null supplies no custom word scanner.
    return null;
  }

  public boolean canFindUsagesFor(@NotNull final PsiElement psiElement) {
    return I18nYAMLAdapter.isTranslationElement(psiElement);
  }

  public String getHelpId(@NotNull PsiElement psiElement) {
    return "reference.dialogs.findUsages.other";
  }

  @NotNull
  public String getType(@NotNull final PsiElement element) {
    return I18nYAMLAdapter.isTranslationElement(element)
            ? RBundle.message("rails.i18n.property.key")
            : element.getNode().getElementType().toString();
  }

  @NotNull
  public String getDescriptiveName(@NotNull final PsiElement element) {
    // A translation key gives its full key in single quotes; a non-translation element without a
    // name gives an empty string.
    return I18nYAMLAdapter.isTranslationElement(element)
            ? "'" + YAMLUtil.getFullKey(((YAMLKeyValue)element)) + "'"
            : element instanceof PsiNamedElement ? ((PsiNamedElement) element).getName() : "";
  }

  @NotNull
  public String getNodeText(@NotNull PsiElement element, boolean useFullName) {
    // useFullName is ignored, so the node text is always the full description.
    return getFullDescription(element);
  }

  @NotNull
  public static String getFullDescription(PsiElement element) {
    // A translation element gives the property-key label, a space and its quoted full key. A named
    // other element gives its element type followed by its quoted name, and an unnamed one gives
    // just the type.
    return I18nYAMLAdapter.isTranslationElement(element)
            ? RBundle.message("rails.i18n.property.key") + " '" + YAMLUtil.getFullKey(((YAMLKeyValue)element)) + "'"
            : element.getNode().getElementType().toString() +
              (element instanceof PsiNamedElement ? " '" + ((PsiNamedElement) element).getName() + "'" : "");
  }

}
