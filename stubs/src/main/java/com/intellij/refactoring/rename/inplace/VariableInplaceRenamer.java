package com.intellij.refactoring.rename.inplace;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiNamedElement;

import java.util.LinkedHashSet;

/**
 * Stand-in for com.intellij.refactoring.rename.inplace.VariableInplaceRenamer: only what this project calls, see
 * stubs/README.md. There is no editor template here: the variable keeps its name.
 */
public class VariableInplaceRenamer {
  protected final PsiNamedElement myElementToRename;
  protected final Editor myEditor;

  public VariableInplaceRenamer() { this(null, null); }

  public VariableInplaceRenamer(PsiNamedElement elementToRename, Editor editor) {
    myElementToRename = elementToRename;
    myEditor = editor;
  }

  /**
   * Unlike IntelliJ, ignores the suggestions; true whenever an element was given.
   */
  public boolean performInplaceRefactoring(LinkedHashSet<String> nameSuggestions) { return myElementToRename != null; }
}
