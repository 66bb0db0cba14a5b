// Stand-in for the host's com.intellij.injected.editor.EditorWindow.
package com.intellij.injected.editor;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.injected.editor.EditorWindow: only what this project calls, see stubs/README.md. */
public class EditorWindow extends Editor {
  private PsiFile myInjectedFile;
  private com.intellij.openapi.editor.Editor myDelegate;
  private DocumentWindowImpl myDocumentWindow;

  public PsiFile getInjectedFile() { return myInjectedFile; }

  /** The editor of an injected fragment, over the host's editor. */
  public static EditorWindow create(DocumentWindowImpl documentRange, com.intellij.openapi.editor.impl.EditorImpl editor, PsiFile injectedFile) {
    // Unlike the host's window, this one only records its three arguments and maps no offsets
    // between the fragment and the host document.
    EditorWindow window = new EditorWindow();
    window.myDocumentWindow = documentRange;
    window.myDelegate = editor;
    window.myInjectedFile = injectedFile;
    return window;
  }

  public com.intellij.openapi.editor.Editor getDelegate() { return myDelegate; }

}
