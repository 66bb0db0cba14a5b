/*
 * Turns the file chooser's result into the value of a BlobCellEditor and ends the edit.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.util.Consumer;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;
import java.util.List;

class BlobFileConsumer implements Consumer<List<VirtualFile>> {
  BlobCellEditor editor;

  BlobFileConsumer(BlobCellEditor editor) {
    this.editor = editor;
  }

  public void consume(List<VirtualFile> virtualFiles) {
    VirtualFile virtualFile = ContainerUtil.getFirstItem(virtualFiles);
    // An empty selection cancels editing and leaves the stored value unchanged. When several files
    // are chosen, only the first is used.
    if (virtualFile == null) editor.cancelCellEditing();
    else {
      File file = VfsUtil.virtualToIoFile(virtualFile);
      // The cell gets a reference to the file rather than its bytes, and editing is then
      // committed.
      editor.myValue = new LobInfo.FileBlobInfo(file);
      editor.stopCellEditing();
    }
  }
}
