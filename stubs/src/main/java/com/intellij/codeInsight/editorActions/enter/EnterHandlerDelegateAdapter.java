package com.intellij.codeInsight.editorActions.enter;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegateAdapter: a delegate that leaves Enter as it is. */
public class EnterHandlerDelegateAdapter implements EnterHandlerDelegate {
  public EnterHandlerDelegate.Result preprocessEnter(PsiFile p0, Editor p1, Ref<Integer> p2, Ref<Integer> p3, DataContext p4, EditorActionHandler p5) { return EnterHandlerDelegate.Result.Continue; }
  public EnterHandlerDelegate.Result postProcessEnter(PsiFile p0, Editor p1, DataContext p2) { return EnterHandlerDelegate.Result.Continue; }
}
