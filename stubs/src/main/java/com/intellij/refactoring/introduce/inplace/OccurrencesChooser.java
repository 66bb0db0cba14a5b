package com.intellij.refactoring.introduce.inplace;

/** Stand-in for com.intellij.refactoring.introduce.inplace.OccurrencesChooser: only what this project calls, see stubs/README.md. */
public class OccurrencesChooser {
  private final com.intellij.openapi.editor.Editor myEditor;

  public OccurrencesChooser() { this(null); }

  protected OccurrencesChooser(com.intellij.openapi.editor.Editor editor) { myEditor = editor; }

  public static OccurrencesChooser simpleChooser(com.intellij.openapi.editor.Editor editor) { return new OccurrencesChooser(editor); }

  /** Without a popup to ask in, all occurrences are chosen when there are several, else the one. */
  public void showChooser(com.intellij.psi.PsiElement selectedOccurrence, java.util.List<? extends com.intellij.psi.PsiElement> allOccurrences,
                          com.intellij.openapi.util.Pass<ReplaceChoice> callback) {
    callback.pass(allOccurrences.size() > 1 ? ReplaceChoice.ALL : ReplaceChoice.NO);
  }

  /** Which occurrences the user chose to replace. */
  public enum ReplaceChoice {
    NO, NO_WRITE, ALL
  }
}
