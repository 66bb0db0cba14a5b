package com.intellij.refactoring.introduce.inplace;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import java.util.LinkedHashSet;

/**
 * Stand-in for com.intellij.refactoring.introduce.inplace.InplaceVariableIntroducer: only what this project calls,
 * see stubs/README.md. There is no editor template here: the introduced variable keeps the name it was given.
 */
public class InplaceVariableIntroducer<E extends PsiElement> {
  protected final PsiNamedElement myElementToRename;
  protected final Editor myEditor;
  protected final Project myProject;
  protected final String myTitle;
  protected final E[] myOccurrences;
  protected final PsiElement myExpr;

  public InplaceVariableIntroducer(PsiNamedElement elementToRename, Editor editor, Project project, String title, E[] occurrences,
                                   PsiElement expr) {
    myElementToRename = elementToRename;
    myEditor = editor;
    myProject = project;
    myTitle = title;
    myOccurrences = occurrences;
    myExpr = expr;
  }

  /** The scope the variable is local to; null means none. */
  protected PsiElement checkLocalScope() { return null; }

  /** Starts the in-place rename with the suggested names; here it ends at once, keeping the name. */
  public boolean performInplaceRefactoring(LinkedHashSet<String> nameSuggestions) { return myElementToRename != null; }
}
