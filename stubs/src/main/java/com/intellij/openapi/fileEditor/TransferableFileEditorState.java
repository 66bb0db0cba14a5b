// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor;

import java.util.Map;

/** Stand-in for com.intellij.openapi.fileEditor.TransferableFileEditorState: only what this project calls, see stubs/README.md. */
public class TransferableFileEditorState {
  public String getEditorId() { return null; }
  public Map<String, String> getTransferableOptions() { return null; }
  public void setTransferableOptions(Map p0) { }
}
