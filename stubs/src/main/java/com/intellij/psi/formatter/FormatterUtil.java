package com.intellij.psi.formatter;

import com.intellij.lang.ASTNode;
import com.intellij.psi.TokenType;

/** Stand-in for com.intellij.psi.formatter.FormatterUtil: helpers on AST nodes for formatters. */
public class FormatterUtil {
  /** The nearest previous sibling that is not whitespace, or null. */
  public static ASTNode getPreviousNonWhitespaceSibling(ASTNode node) {
    ASTNode prev = node.getTreePrev();
    while (prev != null && containsWhiteSpacesOnly(prev)) prev = prev.getTreePrev();
    return prev;
  }

  /** The nearest next sibling that is not whitespace, or null. */
  public static ASTNode getNextNonWhitespaceSibling(ASTNode node) {
    ASTNode next = node.getTreeNext();
    while (next != null && containsWhiteSpacesOnly(next)) next = next.getTreeNext();
    return next;
  }

  /** Whether the nearest previous sibling that is not whitespace is of the given type. */
  public static boolean isPrecededBy(ASTNode node, com.intellij.psi.tree.IElementType expectedType) {
    ASTNode prev = getPreviousNonWhitespaceSibling(node);
    return prev != null && prev.getElementType() == expectedType;
  }

  /** Whether the node is whitespace only: a whitespace token, or a node whose text is blank. */
  public static boolean containsWhiteSpacesOnly(ASTNode node) {
    if (node == null) return false;
    if (node.getElementType() == TokenType.WHITE_SPACE) return true;
    return node.getTextLength() > 0 && node.getText().trim().isEmpty();
  }
}
