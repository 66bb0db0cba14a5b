// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.lang.PsiBuilder: only what this project calls, see stubs/README.md. */
public class PsiBuilder {
  public PsiBuilder.Marker mark() { return null; }
  public IElementType getTokenType() { return null; }
  public void advanceLexer() { }
  public void error(String p0) { }
  public <R> R getLightTree() { return null; }
  public <R> R getTreeBuilt() { return null; }
  public void putUserData(Key p0, Language p1) { }
  public Object getUserData(Key p0) { return null; }
  public boolean eof() { return false; }
  public <R> R rawLookup(int p0) { return null; }
  public <R> R rawTokenTypeStart(int p0) { return null; }
  public <R> R getCurrentOffset() { return null; }
  public CharSequence getOriginalText() { return null; }
  public String getTokenText() { return null; }
  public static class Marker {
    public void drop() { }
    public void setCustomEdgeTokenBinders(WhitespacesAndCommentsBinder p0, WhitespacesAndCommentsBinder p1) { }
    public <R> R precede() { return null; }
    public void done(Object p0) { }
  }
}
