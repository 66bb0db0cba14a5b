// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Written from its callers in this project: only the members that they use. */
public class JSBlock {
  public Object myNode;
  public Object mySettings;
  public JSBlock() {}
  public JSBlock(ASTNode p0, Alignment p1, Indent p2, Wrap p3, CodeStyleSettings p4, Language p5) {}
  public <R> R getSubBlocksAsIs() { return null; }
  public <R> R getSettings() { return null; }
  public <R> R getNode() { return null; }
  public static class CoffeeScriptSpacingProcessor {
  }
}
