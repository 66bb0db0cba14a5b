// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileTypes;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.openapi.fileTypes.SyntaxHighlighterBase: only what this project calls, see stubs/README.md. */
public class SyntaxHighlighterBase extends SyntaxHighlighter {
  public Object tWORDS_CONTENT;
  public Object tHEREDOC_CONTENT;
  public Object tCOMMA;
  public Object tDOT;
  public Object tCOLON;
  public Object tCOLON2;
  public Object tCOLON3;
  public Object tSEMICOLON;
  public Object tLINE_CONTINUATION;
  public Object tIDENTIFIER;
  public Object tCONSTANT;
  public Object tCVAR;
  public Object tGVAR;
  public Object tIVAR;
  public Object tNTH_REF;
  public Object tBACK_REF;
  public Object tESCAPE_SEQUENCE;
  public Object tINVALID_ESCAPE_SEQUENCE;
  public Object tBAD_CHARACTER;
  public Object tASSOC;
  public Lexer getHighlightingLexer() { return null; }
  public TextAttributesKey[] getTokenHighlights(IElementType p0) { return null; }
  public <R> R pack(Object p0) { return null; }
}
