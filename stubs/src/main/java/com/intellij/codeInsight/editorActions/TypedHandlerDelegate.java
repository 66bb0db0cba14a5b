// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.editorActions.TypedHandlerDelegate: only what this project calls, see stubs/README.md. */
public class TypedHandlerDelegate {
  public Object tDOT;
  public Object tDOT2;
  public Object tDOT3;
  public Object tCOMMA;
  public Object tCOLON;
  public Object tCOLON2;
  public Object tCOLON3;
  public Object tQUESTION;
  public Object tEXCLAMATION;
  public Object tWHITE_SPACE;
  public Object tEOL;
  public Object tRPAREN;
  public Object tRBRACE;
  public Object tRBRACK;
  public Object tSTRING_DEND;
  public Object tPIPE;
  public Object beforeCharTyped(char p0, Project p1, Editor p2, PsiFile p3, FileType p4) { return null; }
  public <R> R getLanguage() { return null; }
  public static class Result<T> {
  }
}
