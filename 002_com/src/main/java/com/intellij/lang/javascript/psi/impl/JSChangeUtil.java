/*
 * Builds JavaScript AST nodes from source text and puts PSI elements in place of others. Every
 * builder goes through createJSTreeFromText, which parses the text as a throwaway file of the
 * dialect and takes that file's first node that is neither whitespace nor a comment. The statement
 * and expression builders start from that node, and the expression builder narrows it. The
 * overloads without a dialect pass null, which means plain JavaScript. The nodes returned belong
 * to that throwaway file.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.formatter.JSCodeStyleSettings;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.PsiComment;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.tree.IElementType;

/** Makes JavaScript code from text, to put in place of existing code. */
public class JSChangeUtil {
  /**
   * The first top-level node of text parsed as a file of the dialect (plain JavaScript when dialect is null); null
   * when there is no parser for it or the text parses to nothing.
   */
  public static ASTNode createJSTreeFromText(Project project, String text, JSLanguageDialect dialect) {
    Language language = dialect != null ? dialect : JavascriptLanguage.INSTANCE;
    // The extension gives the throwaway file its name, e.g. dummy.js when no dialect is given.
    String extension = dialect != null ? dialect.getFileExtension() : "js";
    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText("dummy." + extension, language, text);
    if (file == null) return null;
    PsiElement first = file.getFirstChild();
    while (first instanceof PsiWhiteSpace || first instanceof PsiComment) first = first.getNextSibling();
    return first != null ? first.getNode() : null;
  }

  /**
   * Plain JavaScript form of the method above.
   */
  public static ASTNode createJSTreeFromText(Project project, String text) {
    return createJSTreeFromText(project, text, null);
  }

  /** The (first) statement text parses to in the dialect, e.g. a var statement or a class; null for none. */
  public static ASTNode createStatementFromText(Project project, String text, JSLanguageDialect dialect) {
    // Nothing is narrowed here: whatever first node the text parses to is returned, even when it
    // is not a statement.
    return createJSTreeFromText(project, text, dialect);
  }

  public static ASTNode createStatementFromText(Project project, String text) {
    return createStatementFromText(project, text, null);
  }

  /** The expression text parses to in the dialect (the expression of the statement it makes); null when it is none. */
  public static ASTNode createExpressionFromText(Project project, String text, JSLanguageDialect dialect) {
    ASTNode node = createJSTreeFromText(project, text, dialect);
    if (node == null) return null;
    PsiElement psi = node.getPsi();
    // Text such as a + b parses to an expression statement, so its inner expression is returned;
    // an expression statement without an expression gives null.
    if (psi instanceof JSExpressionStatement) {
      JSExpression expression = ((JSExpressionStatement)psi).getExpression();
      return expression != null ? expression.getNode() : null;
    }
    // Covers a first node that is already an expression itself.
    if (psi instanceof JSExpression) return node;
    // text that a statement would read otherwise (an object literal reads as a block) is an expression in parentheses
    if (text.startsWith("(")) return null;
    // Example: {a: 1} first parses as a block, so it is retried as ({a: 1}), whose expression
    // statement yields the parenthesized expression.
    ASTNode parenthesized = createExpressionFromText(project, "(" + text + ")", dialect);
    PsiElement inner = parenthesized == null ? null : ((com.intellij.lang.javascript.psi.JSParenthesizedExpression)parenthesized.getPsi()).getInnerExpression();
    // The inner expression must span the whole text. For {a: 1} it is 6 characters long, equal to
    // the text, so it is returned. Any other length means the text did not form a single
    // expression, and the result is null.
    return inner != null && inner.getTextLength() == text.length() ? inner.getNode() : null;
  }

  public static ASTNode createExpressionFromText(Project project, String text) {
    return createExpressionFromText(project, text, null);
  }

  /** The statement end the project's code style asks for: ";" or nothing. */
  public static String getSemicolon(Project project) {
    JSCodeStyleSettings settings = CodeStyleSettingsManager.getSettings(project).getCustomSettings(JSCodeStyleSettings.class);
    // Missing JavaScript settings count as asking for ";", so "" is returned only when the setting
    // is present and turned off.
    return settings == null || settings.USE_SEMICOLON_AFTER_STATEMENT ? ";" : "";
  }

  /** Puts newExpression in the place of expression; the expression now in the tree. */
  public static JSExpression replaceExpression(JSExpression expression, JSExpression newExpression) {
    return (JSExpression)expression.replace(newExpression);
  }

  /** Puts newStatement in the place of statement; the statement now in the tree. */
  public static JSStatement replaceStatement(JSStatement statement, JSStatement newStatement) {
    return (JSStatement)statement.replace(newStatement);
  }

  /** A new name token of the type with the text. */
  public static ASTNode createNameIdentifier(Project project, String name, IElementType type) {
    // project is not used. The leaf is built on its own and belongs to no tree or file until it is
    // added to one.
    return new com.intellij.psi.impl.source.tree.LeafPsiElement(type, name);
  }
}
