package com.intellij.psi.impl.source.codeStyle;

import com.intellij.lang.ASTNode;

/** Stand-in for com.intellij.psi.impl.source.codeStyle.CodeEditUtil: the stand-in host keeps no reformat marks. */
public class CodeEditUtil {
  /** Marks the node to be reformatted after the current edit; the stand-in does nothing. */
  public static void markToReformat(ASTNode node, boolean value) {
  }

  /** Adds the child to the parent before the anchor (at the end when the anchor is null); returns the child. */
  public static ASTNode addChild(ASTNode parent, ASTNode child, ASTNode anchorBefore) {
    // A plain insert; the host also fixes the whitespace around the child.
    parent.addChild(child, anchorBefore);
    return child;
  }

  /** Puts the new child in the old child's place in the parent. */
  public static void replaceChild(ASTNode parent, ASTNode oldChild, ASTNode newChild) {
    parent.replaceChild(oldChild, newChild);
  }
}
