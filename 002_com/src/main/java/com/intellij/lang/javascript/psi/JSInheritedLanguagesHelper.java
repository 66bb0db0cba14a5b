/*
 * Routes language-dependent decisions for JavaScript PSI, inspections, intentions, refactorings
 * and formatting to a JSInheritedLanguagesConfigurableProvider chosen per element. Every public
 * method first resolves the provider through getConfigurableProvider and then hands one question
 * to it, so a dialect changes these answers by registering a provider for its language. Resolution
 * uses the nearest enclosing file or JSEmbeddedContent and falls back to DEFAULT when that
 * language has no provider of its own. Nothing is cached: each call repeats the tree walk and the
 * lookup.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.formatter.blocks.JSBlock;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSInheritedLanguagesHelper {
  /**
   * Fallback provider: an anonymous subclass that overrides nothing, so it answers every query
   * with the provider type's own default behaviour.
   */
  private static final JSInheritedLanguagesConfigurableProvider DEFAULT = new JSInheritedLanguagesConfigurableProvider() {};

  /**
   * Resolves the provider for a raw AST node, for callers such as createSubBlock that start from
   * nodes. It climbs tree parents until it reaches a node that has a PSI element and then uses the
   * element overload, so a node without PSI takes the language of its nearest ancestor that has
   * one. Only when no node up to the root has PSI does it return DEFAULT directly.
   */
  @NotNull
  public static JSInheritedLanguagesConfigurableProvider getConfigurableProvider(@NotNull ASTNode node) {
    ASTNode parent = node;
    // A null parent means the root was passed; a null getPsi() means this node has no PSI element
    // of its own, so the climb goes on.
    while (parent != null && parent.getPsi() == null) {
      parent = parent.getTreeParent();
    }

    if (parent != null && parent.getPsi() != null) {
      final JSInheritedLanguagesConfigurableProvider configurableProvider = getConfigurableProvider(parent.getPsi());
      if (configurableProvider != null) {
        return configurableProvider;
      }
    }
    else {
      final JSInheritedLanguagesConfigurableProvider redefiner = DEFAULT;
      if(redefiner != null) {
        return redefiner;
      }
    }

    throw new IllegalStateException();
  }

  /**
   * Picks the element that decides the language: the element itself or its nearest ancestor that
   * is a PsiFile or JSEmbeddedContent, whichever comes first going up. For example, an element
   * inside a JSEmbeddedContent that sits in a file of another language is resolved by the embedded
   * content's language, not the file's.
   */
  @NotNull
  public static JSInheritedLanguagesConfigurableProvider getConfigurableProvider(@NotNull PsiElement element) {
    PsiElement parent = PsiTreeUtil.getNonStrictParentOfType(element, PsiFile.class, JSEmbeddedContent.class);
    // Reached when no such ancestor is found in the tree; getContainingFile() may still give a
    // file, or null.
    if (parent == null) {
      parent = element.getContainingFile();
    }

    JSInheritedLanguagesConfigurableProvider result = null;
    if (parent != null) {
      // Language-keyed lookup of a registered provider; a null result for a language without one
      // leads to DEFAULT below.
      result = JSInheritedLanguagesConfigurableProvider.INSTANCE.forLanguage(parent.getLanguage());
    }

    JSInheritedLanguagesConfigurableProvider provider = result != null? result:DEFAULT;

    if(provider != null) return provider;
    throw new IllegalStateException();
  }

  @NotNull
  public static IElementType getCaseClauseDefaultKeyword(@NotNull final PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    // The provider must supply the case/default element type; a null answer is raised as
    // IllegalStateException instead of being returned, which keeps the @NotNull contract.
    IElementType caseClauseDefaultElementType = redefiner.getCaseClauseDefaultElementType();
    if(caseClauseDefaultElementType != null) return caseClauseDefaultElementType;
    throw new IllegalStateException();
  }

  public static boolean isBadExpressionStatement(@NotNull final PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.isBadExpressionStatement(element);
  }

  public static boolean isNeedToBeTerminated(@NotNull final PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.isNeedToBeTerminated(element);
  }

  public static boolean isLHSExpression(@NotNull final PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.isLHSExpression(element);
  }

  /**
   * Builds a formatter block for a child node through the node's own provider, letting a dialect
   * substitute its own JSBlock; the alignment, indent, wrap, settings and dialect are passed
   * through unchanged.
   */
  public static JSBlock createSubBlock(@NotNull final ASTNode child, final Alignment childAlignment, final Indent childIndent, final Wrap wrap, @NotNull final CodeStyleSettings topSettings, @NotNull final Language dialect) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(child);
    return redefiner.createSubBlock(child, childAlignment, childIndent, wrap, topSettings, dialect);
  }

  public static boolean isCaseStatementInterrupted(final JSStatement statement) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(statement);
    return redefiner.isCaseStatementInterrupted(statement);
  }

  public static boolean shouldRunAnonymousFunctionIntention(@NotNull final PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.shouldRunAnonymousFunctionIntention(element);
  }
  
  public static boolean forConditionShouldUseVariables(@NotNull PsiElement forStatement) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(forStatement);
    return redefiner.forConditionShouldUseVariables();
  }

  public static boolean constructorCallWithoutNewActual(@NotNull final PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.constructorCallWithoutNewActual();
  }

  public static boolean unnecessaryBlockStatement(@NotNull final PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.unnecessaryBlockStatement(element);
  }
  
  /**
   * The provider receives the caller's list itself, so any change it makes alters result in place;
   * nothing is returned.
   */
  public static void filterUnresolvedReferenceFixes(@NotNull final PsiElement element, @NotNull List<LocalQuickFix> result) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    redefiner.filterUnresolvedReferenceFixes(result);
  }

  public static Language getLanguage(@NotNull PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.getLanguage();
  }

  public static boolean skipNonBlockBranch(@NotNull PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.hasNonBlockBranch(element);
  }

  public static boolean isUnresolvedFixEnabled(@NotNull PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.isUnresolvedFixEnabled(element);
  }

  public static boolean isRemoveUnnecessaryParenthesesEnabled(@NotNull PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.isRemoveUnnecessaryParenthesesEnabled(element);
  }

  public static boolean isSimplifyBooleanFixEnabled(@NotNull PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.isSimplifyBooleanFixEnabled(element);
  }

  public static boolean shouldRenameFileWithClass(@NotNull PsiElement element) {
    final JSInheritedLanguagesConfigurableProvider redefiner = getConfigurableProvider(element);
    return redefiner.shouldRenameFileWithClass(element);
  }
  
  public static boolean isNeedToImport(@NotNull PsiElement element) {
    return getConfigurableProvider(element).isNeedToImport();
  }
  
  public static boolean isNeedToReformatAfterLocalSafeDeleting(@NotNull PsiElement element) {
    return getConfigurableProvider(element).isNeedToReformatAfterLocalSafeDeleting();
  }
  
  public static boolean mustValidateResultOutsideFunction(@NotNull PsiElement element) {
    return getConfigurableProvider(element).mustValidateResultOutsideFunction();
  }
  
  /**
   * Uses the AST-node overload, so a node without PSI is resolved through its nearest ancestor
   * that has PSI.
   */
  public static String getBlockPlaceholderText(@NotNull ASTNode node) {
    return getConfigurableProvider(node).getBlockPlaceholderText();
  }
  
  /**
   * The provider also receives the literal, so the placeholder text can depend on the literal
   * itself.
   */
  public static String getObjectPlaceholderText(@NotNull JSObjectLiteralExpression objectLiteralExpression) {
    return getConfigurableProvider(objectLiteralExpression).getObjectPlaceholderText(objectLiteralExpression);
  }
  
  /**
   * The expression is built by the provider for element's language, with element passed along as
   * context; the text is not checked here.
   */
  public static PsiElement createExpressionFromText(@NotNull final String text, @NotNull PsiElement element) {
    return getConfigurableProvider(element).createExpressionFromText(text, element);
  }

  public static boolean isMultilineLiteral(@NotNull PsiElement element) {
    return getConfigurableProvider(element).isMultilineLiteral(element);
  }

  /**
   * The provider is chosen by context, but only text reaches it.
   */
  public static String getMultilineLiteralContent(@NotNull PsiElement context, @NotNull String text) {
    return getConfigurableProvider(context).getMultilineLiteralContent(text);
  }
}
