// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class JSChangeUtil {
  public static ASTNode createJSTreeFromText(Project p0, String p1, Object p2) { return null; }
  public static ASTNode createJSTreeFromText(Project p0, String p1) { return createJSTreeFromText(p0, p1, null); }
  public static void replaceStatement(JSBlockStatement p0, JSBlockStatement p1) { }
  public static ASTNode createStatementFromText(Project p0, String p1) { return null; }
  public static ASTNode createExpressionFromText(Project p0, String p1, JSLanguageDialect p2) { return null; }
  public static ASTNode createExpressionFromText(Object p0, String p1) { return null; }
  public static String getSemicolon(Project p0) { return null; }
  public static ASTNode createStatementFromText(Project p0, String p1, JSLanguageDialect p2) { return null; }
  public static JSExpression replaceExpression(Object p0, JSExpression p1) { return null; }
  /** A new name token of the type with the text. */
  public static ASTNode createNameIdentifier(Project project, String name, com.intellij.psi.tree.IElementType type) {
    return new com.intellij.psi.impl.source.tree.LeafPsiElement(type, name);
  }
}
