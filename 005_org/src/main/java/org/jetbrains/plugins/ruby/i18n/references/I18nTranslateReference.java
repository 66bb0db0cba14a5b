/*
 * Reference from a Ruby call's key argument, a symbol or string, to the matching keys in the
 * module's translation dictionary. On construction it captures the key text, the view prefix of
 * the containing file and the key's range inside the call. Resolution looks up the key as written
 * and, for keys starting with a dot, also with the view prefix prepended; each hit becomes an
 * I18nResolveResult. Completion lists every dictionary key with its locales, and renaming rewrites
 * the argument while keeping the key's dotted path.
 */
package org.jetbrains.plugins.ruby.i18n.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PlatformIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.i18n.I18nUtil;
import org.jetbrains.plugins.ruby.i18n.dictionary.I18nDictionary;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyLookupElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.yaml.YAMLLanguage;
import org.jetbrains.yaml.psi.YAMLKeyValue;

public class I18nTranslateReference implements PsiPolyVariantReference {
  private final RCall call;
  private final PsiElement argument;
  private final TextRange textRange;
  private final String referenceText;
  private final String viewPrefix;
  private final Module module;

  public I18nTranslateReference(RCall call, PsiElement argument, Module module) {
    this.module = module;
    this.call = call;
    // May be null; when null, relative keys are never expanded and no shortened completion
    // variants are offered.
    this.viewPrefix = I18nUtil.computeViewPrefix(call.getContainingFile());
    this.argument = argument;
    // Must run after call and argument are assigned, since computeRange reads both.
    this.textRange = computeRange();
    referenceText = RubyPsiUtil.getElementText(this.argument);
  }

  /**
   * The range is relative to the call, because getElement returns the call rather than the
   * argument. For a symbol only its content is covered, and string quotes are cut off. Example:
   * call at offset 100, literal 'foo' at 105 with length 5 gives 5..10, then one-character quotes
   * narrow it to 6..9, covering foo.
   */
  private TextRange computeRange() {
    PsiElement element = argument instanceof RSymbol ? ((RSymbol) argument).getContent() : argument;

    int startOffset = element.getTextOffset() - call.getTextOffset();
    int endOffset = startOffset + element.getTextLength();

    if (element instanceof RStringLiteral) {
      RStringLiteral strLit = (RStringLiteral) element;
      PsiElement beginning = strLit.getStringBeginning();
      if (beginning != null) {
        startOffset += beginning.getTextLength();
      }

      PsiElement ending = strLit.getStringEnding();
      if (ending != null) {
        endOffset -= ending.getTextLength();
      }
    }

    return new TextRange(startOffset, endOffset);
  }

  public PsiElement getElement() {
    return call;
  }

  public PsiElement getArgument() {
    return argument;
  }

  public TextRange getRangeInElement() {
    return textRange;
  }

  @NotNull
  public String getCanonicalText() {
    return referenceText;
  }

  @Nullable
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    // Keeps everything up to and including the last dot, so only the final segment is renamed:
    // "a.b.title" renamed to "label" becomes "a.b.label"; a key with no dot keeps no prefix.
    String prefix = referenceText.contains(".") ? referenceText.substring(0, referenceText.lastIndexOf('.') + 1) : "";

    String newKey = prefix + newElementName;

    String contents;
    // A dotted key cannot be written as a bare Ruby symbol, so it is always quoted; an undotted
    // key keeps the symbol form if the original argument was a symbol.
    if (newKey.contains(".")) {
      contents = "'" + newKey + "'";
    } else if (argument instanceof RSymbol) {
      contents = ":" + newKey;
    } else {
      contents = "'" + newKey + "'";
    }

    // The new argument is parsed in the context of the call; if parsing yields nothing, the old
    // argument stays and null is returned.
    RPsiElement newArgument = RubyElementFactory.createElementFromText(this.getElement(), contents);
    if (newArgument != null) {
      RubyPsiUtil.replaceInParent(argument, newArgument);
      return newArgument;
    }

    return null;
  }

  @Nullable
  public PsiElement bindToElement(@NotNull PsiElement presentation) throws IncorrectOperationException {
    return null;
  }

  public boolean isReferenceTo(PsiElement element) {
    // Both checks must pass: the target must be a YAML key-value or an association, and it must
    // also be in the YAML language.
    if (!(element instanceof YAMLKeyValue || element instanceof RAssoc)) return false;
    if (element.getLanguage() != YAMLLanguage.INSTANCE) return false;

    return ResolveUtil.isReferenceTo(this, element);
  }

  @NotNull
  public LookupElement[] getVariants() {
    final I18nDictionary dictionary = I18nUtil.getDictionary(module);
    final List<LookupElement> lookupElements = new ArrayList<LookupElement>();

    for (String key : dictionary.getAllKeys()) {
      Collection<String> locales = dictionary.getLocalesByKey(key);
      StringBuilder sb = new StringBuilder();
      for (String locale : locales) {
        if (sb.length() > 0) sb.append(",");
        sb.append(locale);
      }

      // Keys under the current view prefix also get a shortened variant with the prefix cut off,
      // so they can be completed in relative form; the full key is added in every case.
      if (viewPrefix != null && key.startsWith(viewPrefix)) {
        lookupElements.add(new RubyLookupElement(key.substring(viewPrefix.length()), null, sb.toString(), false, PlatformIcons.PROPERTY_ICON, RailsIcons.RAILS_I18N_LOCALE_ICON));
      }

      lookupElements.add(new RubyLookupElement(key, null, sb.toString(), false, PlatformIcons.PROPERTY_ICON, RailsIcons.RAILS_I18N_LOCALE_ICON));
    }

    final LookupElement[] variants = lookupElements.toArray(new LookupElement[lookupElements.size()]);
    assert variants != null;
    return variants;
  }

  /**
   * Soft, so an unresolved key is not reported as an error.
   */
  public boolean isSoft() {
    return true;
  }

  @NotNull
  public ResolveResult[] multiResolve(boolean b) {
    final I18nDictionary dictionary = I18nUtil.getDictionary(module);
    final List<ResolveResult> elements = new ArrayList<ResolveResult>();

    addResolveResults(dictionary, elements, referenceText);

    if (isRelativeKey()) {
      // If the view prefix were "users.show", the relative key ".title" would be looked up as
      // "users.show.title".
      addResolveResults(dictionary, elements, viewPrefix + referenceText);
    }

    final ResolveResult[] result = elements.toArray(new ResolveResult[elements.size()]);

    assert result != null;
    return result;
  }

  private boolean isRelativeKey() {
    // Relative only when the text starts with a dot and a view prefix exists.
    return StringUtil.startsWithChar(referenceText, '.') && viewPrefix != null;
  }

  public String getFullKey() {
    return (isRelativeKey()) ? viewPrefix + referenceText : referenceText;
  }

  /**
   * Adds one result per locale entry that has a PSI element for the key, using that element's
   * parent as the target and skipping entries without one.
   */
  private static void addResolveResults(I18nDictionary dictionary, List<ResolveResult> elements, String s) {
    for (LocaleEntry localeEntry : dictionary.getLocaleEntriesByKey(s)) {
      PsiElement psiKey = localeEntry.getPsiKey(s);
      if (psiKey != null) {
        elements.add(new I18nResolveResult(psiKey.getParent(), localeEntry));
      }
    }
  }

  @Nullable
  public PsiElement resolve() {
    // Picks a single target from multiResolve through the shared helper.
    return ResolveUtil.resolvePsiMultiReference(this);
  }

  public I18nDictionary getDictionary() {
    return I18nUtil.getDictionary(module);
  }

  public String getViewPrefix() {
    return viewPrefix;
  }
}
