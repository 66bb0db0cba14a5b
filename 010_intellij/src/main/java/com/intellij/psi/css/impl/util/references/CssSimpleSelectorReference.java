/*
 * Soft reference that checks the name against CssUtil.getHtmlTags() and, on a match, returns the
 * element itself; the completion variants are the same tag list.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.util.CssUtil;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/** The tag name of a simple selector ("div" in "div.a"): resolves to itself when it names an HTML tag. */
public class CssSimpleSelectorReference extends CssReference {
  private final boolean myCaseSensitive;

  public CssSimpleSelectorReference(PsiElement element, boolean caseSensitive) {
    this(element, null, caseSensitive);
  }

  public CssSimpleSelectorReference(PsiElement element, @Nullable TextRange range, boolean caseSensitive) {
    super(element, range, true);
    myCaseSensitive = caseSensitive;
  }

  @Nullable
  public PsiElement resolve() {
    final String name = getValue();
    // Without case sensitivity, the name is lower-cased with the root locale before the lookup, so
    // "DIV" matches a "div" entry; a case-sensitive reference needs the exact spelling.
    final String tag = myCaseSensitive ? name : name.toLowerCase(Locale.ROOT);
    // The universal selector "*" resolves whatever the case setting.
    return "*".equals(name) || CssUtil.getHtmlTags().contains(tag) ? getElement() : null;
  }

  @Override
  public Object[] getVariants() {
    return CssUtil.getHtmlTags().toArray();
  }
}
