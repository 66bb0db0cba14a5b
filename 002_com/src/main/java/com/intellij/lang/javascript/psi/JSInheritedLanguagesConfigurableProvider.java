/*
 * Supplies the default answers to a set of per-language questions about JavaScript code,
 * registered through a language extension point so that derived dialects can subclass it and
 * override individual answers. Most methods return a fixed answer, with true far more common than
 * false. The methods that do real work build formatting blocks, parse expression text in an
 * element's dialect, and choose placeholder text for an object literal.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.formatter.blocks.JSBlock;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class JSInheritedLanguagesConfigurableProvider {
  /**
   * Providers are looked up per language under this key string.
   */
  public static final LanguageExtension<JSInheritedLanguagesConfigurableProvider> INSTANCE =
    new LanguageExtension<JSInheritedLanguagesConfigurableProvider>("JavaScript.inheritedLanguagesConfigurableProvider");

  /**
   * The base provider answers for plain JavaScript, and a subclass should return its own dialect
   * here.
   */
  public Language getLanguage() {
    return JavascriptLanguage.INSTANCE;
  }

  @NotNull
  public IElementType getCaseClauseDefaultElementType() {
    return JSTokenTypes.DEFAULT_KEYWORD;
  }

  public boolean isBadExpressionStatement(@NotNull final PsiElement element) {
    return true;
  }

  public boolean isNeedToBeTerminated(@NotNull final PsiElement element) {
    return true;
  }

  public boolean isLHSExpression(@NotNull final PsiElement element) {
    return false;
  }

  /**
   * Override to return a dialect-specific JSBlock subclass, passing the child's alignment, indent,
   * wrap and settings through unchanged.
   */
  public JSBlock createSubBlock(
    @NotNull final ASTNode child,
    final Alignment childAlignment,
    final Indent childIndent,
    final Wrap wrap,
    @NotNull final CodeStyleSettings topSettings,
    @NotNull final Language dialect
  ) {
    return new JSBlock(child, childAlignment, childIndent, wrap, topSettings, dialect);
  }

  public boolean isCaseStatementInterrupted(final JSStatement statement) {
    return false;
  }

  public boolean shouldRunAnonymousFunctionIntention(@NotNull final PsiElement element) {
    return true;
  }

  public boolean forConditionShouldUseVariables() {
    return true;
  }

  public boolean constructorCallWithoutNewActual() {
    return true;
  }

  public boolean unnecessaryBlockStatement(@NotNull final PsiElement element) {
    return true;
  }

  /**
   * Does nothing by default, so the fix list is left as given; overrides may remove entries from
   * it in place.
   */
  public void filterUnresolvedReferenceFixes(@NotNull List<LocalQuickFix> fixes) {
  }

  public boolean hasNonBlockBranch(@NotNull final PsiElement element) {
    return false;
  }

  public boolean isUnresolvedFixEnabled(@NotNull final PsiElement element) {
    return true;
  }

  public boolean isRemoveUnnecessaryParenthesesEnabled(@NotNull final PsiElement element) {
    return true;
  }

  public boolean isSimplifyBooleanFixEnabled(@NotNull final PsiElement element) {
    return true;
  }

  public boolean shouldRenameFileWithClass(@NotNull final PsiElement element) {
    return true;
  }

  public boolean isNeedToImport() {
    return true;
  }

  public boolean isNeedToReformatAfterLocalSafeDeleting() {
    return true;
  }

  public boolean mustValidateResultOutsideFunction() {
    return true;
  }

  public String getBlockPlaceholderText() {
    return "{...}";
  }

  /**
   * Only properties with literal values count: the first one named id or name wins, otherwise the
   * first literal property is used. Example: {a: f(), b: 1, name: "x"} skips a, holds b, then
   * breaks on name, giving {"name": "x"...}; {a: f()} has no literal value, so the block
   * placeholder is returned.
   */
  public String getObjectPlaceholderText(@NotNull final JSObjectLiteralExpression expression) {
    JSProperty goodProperty = null;
    for (JSProperty property : expression.getProperties()) {
      String name = property.getName();
      JSExpression value = property.getValue();
      if (value instanceof JSLiteralExpression) {
        // Break if we have id or name
        if ("id".equals(name) || "name".equals(name)) {
          goodProperty = property;
          break;
        }
        else if (goodProperty == null) {
          // Try at least first property
          goodProperty = property;
        }
      }
    }

    if (goodProperty != null) {
      // The value comes from its source text, so string literals keep their quotes.
      return "{\"" + goodProperty.getName() + "\": " + goodProperty.getValue().getText() + "...}";
    }
    else {
      return getBlockPlaceholderText();
    }
  }

  /**
   * The element supplies only the project and the dialect of its containing file; the text is
   * parsed as a standalone expression.
   */
  protected PsiElement createExpressionFromText(@NotNull final String text, @NotNull final PsiElement element) {
    final PsiElement expression = JSChangeUtil.createExpressionFromText(              element.getProject(), text, JSUtils.getDialect(element.getContainingFile())).getPsi();
    return expression;
  }

  public boolean isMultilineLiteral(@NotNull final PsiElement element) {
    return false;
  }
  
  /**
   * By default the text is returned unchanged.
   */
  public String getMultilineLiteralContent(@NotNull final String text) {
    return text;
  }
}
