package com.intellij.refactoring;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Pass;
import com.intellij.util.Function;
import java.util.List;

/** Stand-in for com.intellij.refactoring.IntroduceTargetChooser: only what this project calls, see stubs/README.md. */
public class IntroduceTargetChooser {
  /** Without a popup to ask in, the first (innermost) expression is chosen. */
  public static <T extends com.intellij.psi.PsiElement> void showChooser(Editor editor, List<T> expressions, Pass<T> callback,
                                                                        Function<T, String> renderer) {
    if (!expressions.isEmpty()) callback.pass(expressions.get(0));
  }
  public static void showChooser(Editor p0, List p1, Pass p2, Function p3, String p4) { }
}
