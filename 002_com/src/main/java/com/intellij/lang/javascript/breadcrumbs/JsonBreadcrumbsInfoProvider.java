/*
 * Supplies breadcrumb labels for JSON files. Only valid property elements become crumbs, and each
 * is labeled by its key with the surrounding quotes removed. No crumb gets a tooltip.
 */
package com.intellij.lang.javascript.breadcrumbs;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.json.JSONLanguageDialect;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.xml.breadcrumbs.BreadcrumbsInfoProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsonBreadcrumbsInfoProvider extends BreadcrumbsInfoProvider {
  public Language[] getLanguages() {
    return new Language[]{JSONLanguageDialect.JSON};
  }

  public boolean acceptElement(@NotNull final PsiElement e) {
    return e instanceof JSProperty && e.isValid();
  }

  @NotNull
  public String getElementInfo(@NotNull final PsiElement _e) {
    // The cast assumes a JS element; acceptElement only lets properties through, so the property
    // branch is the usual path.
    final JSElement e = (JSElement)_e;
    if (e instanceof JSProperty) {
      // A key that is not a string-literal token gives null here, which notNullize turns into an
      // empty label.
      final String key = getPropertyKey((JSProperty)e);
      final String s = StringUtil.notNullize(key);
      if (s != null) return s;
    } else {
      final String text = e.getText();
      if (text != null) return text;
    }
    // Reached only for a non-property element whose text is null.
    throw new IllegalStateException();
  }

  @Nullable
  private static String getPropertyKey(@NotNull JSProperty e) {
    // Only the first child is examined; for "id": 5 it is the literal "id", which is stripped to
    // id.
    final PsiElement firstChild = e.getFirstChild();
    if (firstChild != null && firstChild instanceof ASTNode &&
        JSTokenTypes.STRING_LITERALS.contains(((ASTNode)firstChild).getElementType())) {
      return StringUtil.stripQuotesAroundValue(firstChild.getText());
    }
    return null;
  }

  @Nullable
  public String getElementTooltip(@NotNull final PsiElement e) {
    // Null means the crumb shows no tooltip.
    return null;
  }
}
