package com.intellij.openapi.fileEditor;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.Topic;
import java.util.EventListener;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorManagerListener: told when files are opened and closed in editors. */
public interface FileEditorManagerListener extends EventListener {
  Topic<FileEditorManagerListener> FILE_EDITOR_MANAGER = new Topic<FileEditorManagerListener>("file editor events", FileEditorManagerListener.class);

  /**
   * Abstract here; IntelliJ gives these three methods empty defaults.
   */
  void fileOpened(FileEditorManager source, VirtualFile file);

  void fileClosed(FileEditorManager source, VirtualFile file);

  void selectionChanged(FileEditorManagerEvent event);
}
