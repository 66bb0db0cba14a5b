// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.injected.editor;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.injected.editor.EditorWindow: only what this project calls, see stubs/README.md. */
public class EditorWindow extends Editor {
  public PsiFile getInjectedFile() { return null; }
}
