/*
 * Takes the file picked in the text dialog and stores it in the editor, either as loaded text or
 * as a file reference. It then decides whether the dialog stays open to show the text, or closes
 * with OK and pushes the value into the cell. The charset that EncodingManager reports for the
 * file is used for reading, and it is also recorded in any reference.
 */
package com.intellij.persistence.run.ui;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.encoding.EncodingManager;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.util.Consumer;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

class LoadFileConsumer implements Consumer<List<VirtualFile>> {
  LoadFileAction action;

  LoadFileConsumer(LoadFileAction action) {
    this.action = action;
  }

  public void consume(List<VirtualFile> virtualFiles) {
    VirtualFile virtualFile = ContainerUtil.getFirstItem(virtualFiles);
    Charset encoding = EncodingManager.getInstance().getEncoding(virtualFile, true);
    String encodingName = encoding == null ? null : encoding.name();
    File file = VfsUtil.virtualToIoFile(virtualFile);
    // LOB columns and files above the size limit are passed as a file reference instead of text
    if (action.editor.factory.lob || file.length() > action.editor.resultPanel.getConverter().getMaxLobSize()) {
      action.editor.myValue = new LobInfo.FileClobInfo(file, encodingName);
    } else {
      try {
        // If reading fails, a notification is shown and myValue keeps its previous value, which
        // the steps below then act on.
        action.editor.myValue = FileUtil.loadFile(file, encodingName);
      } catch (IOException ex) {
        Notifications.Bus.notify(new Notification("Update Table", "Cannot read file: "
                                                                  + file.getName(), ExceptionUtil.getUserStackTrace(ex, TableResultPanel.LOG).replace("\n", "<br>\n"), NotificationType.ERROR));
      }
    }

    // The dialog closes unless the text area can be given the new value to show.
    boolean closeDialog = true;
    // Loaded text goes into the text area and the dialog stays open, so the user can review it and
    // confirm with OK.
    if (action.editor.myValue instanceof CharSequence) {
      action.textArea.getDocument().setText((CharSequence)action.editor.myValue);
      closeDialog = false;
    } else if (action.editor.myValue instanceof LobInfo.FileClobInfo) {
      LobInfo.FileClobInfo clobInfo = (LobInfo.FileClobInfo)action.editor.myValue;
      // A reference within the size limit is still shown as text. For example, with a limit of
      // 1000, a reference of length 400 is loaded into the text area, while one of length 5000
      // closes the dialog.
      if (clobInfo.length <= action.editor.resultPanel.getConverter().getMaxLobSize()) {
        try {
          action.textArea.getDocument().setText(FileUtil.loadFile(clobInfo.file, encodingName));
          closeDialog = false;
        } catch (IOException ignore) {
        }
      }
    }
    // Closing with the OK code makes TextCellEditor commit. setTextValue also puts the new value
    // into the editor's field.
    if (closeDialog) {
      action.builder.getDialogWrapper().close(DialogWrapper.OK_EXIT_CODE);
      action.editor.setTextValue(action.editor.myValue);
    }
  }
}
