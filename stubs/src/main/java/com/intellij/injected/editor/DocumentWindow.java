// Stand-in for the host's com.intellij.injected.editor.DocumentWindow.
package com.intellij.injected.editor;

/** Stand-in for com.intellij.injected.editor.DocumentWindow: the document of an injected fragment inside its host's document. */
public class DocumentWindow extends com.intellij.openapi.editor.Document {
  /** The offset in the fragment of a host document offset; the stand-in's fragments start at the host's start. */
  public int hostToInjected(int hostOffset) { return hostOffset; }

  /** The host document offset of an offset in the fragment. */
  public int injectedToHost(int offset) { return offset; }
}
