/*
 * Reads a remote item's size and modification time once through Commons VFS and keeps them, or
 * keeps the failure message instead. Items without content, such as folders, get -1 for both, and
 * the formatting methods turn negative values into empty strings.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.DateFormatUtil;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/** Size and time of a remote item as the server browser shows them, read once, or why they could not be read. */
public class FileAttributes {
  private final long mySize;
  private final long myLastModified;
  @Nullable private final String myErrorMessage;

  private FileAttributes(long size, long lastModified, @Nullable String errorMessage) {
    mySize = size;
    myLastModified = lastModified;
    myErrorMessage = errorMessage;
  }

  public static FileAttributes createFor(FileObject file, boolean accurateTimestamps) {
    try {
      // Only items that have content open it, so a folder never calls getContent.
      boolean isFile = file.getType().hasContent();
      return new FileAttributes(isFile ? file.getContent().getSize() : -1,
                                isFile ? file.getContent().getLastModifiedTime(accurateTimestamps) : -1, null);
    }
    catch (FileSystemException e) {
      // Any read failure gives -1 for both values together with the message, so the columns stay
      // blank beside the error.
      return new FileAttributes(-1, -1, e.getMessage());
    }
  }

  @Nullable
  public String getErrorMessage() {
    return myErrorMessage;
  }

  public String getFormattedSize() {
    // E.g. -1 gives "" and 2048 gives the platform's readable size text.
    return mySize < 0 ? "" : StringUtil.formatFileSize(mySize);
  }

  public String getFormattedLastModified() {
    // Formatted by the platform's date-time formatter.
    return myLastModified < 0 ? "" : DateFormatUtil.formatDateTime(myLastModified);
  }

  /** The server tells no permissions through this connection, so there is no column to show. */
  public String getPermissionsString(boolean asNumber) {
    return "";
  }
}
