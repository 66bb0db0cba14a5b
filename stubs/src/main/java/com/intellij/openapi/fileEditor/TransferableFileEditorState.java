package com.intellij.openapi.fileEditor;

import java.util.Map;

/** Stand-in for com.intellij.openapi.fileEditor.TransferableFileEditorState: only what this project calls, see stubs/README.md. */
public interface TransferableFileEditorState extends FileEditorState {
  String getEditorId();
  Map<String, String> getTransferableOptions();
  void setTransferableOptions(Map<String, String> options);
}
