// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.indentation;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.indentation.IndentationParser: only what this project calls, see stubs/README.md. */
public class IndentationParser implements PsiParser {
  public IndentationParser() {}
  public IndentationParser(IElementType p0, IElementType p1, IElementType p2, IElementType p3) {}
  protected void closeBlock(PsiBuilder p0, PsiBuilder.Marker p1, IElementType p2) { }
  protected void advanceLexer(PsiBuilder p0) { }
}
