package com.intellij.psi.impl.source.codeStyle;

import com.intellij.lang.ASTNode;

/** Stand-in for com.intellij.psi.impl.source.codeStyle.CodeEditUtil: the stand-in host keeps no reformat marks. */
public class CodeEditUtil {
  /** Marks the node to be reformatted after the current edit; the stand-in does nothing. */
  public static void markToReformat(ASTNode node, boolean value) {
  }
}
