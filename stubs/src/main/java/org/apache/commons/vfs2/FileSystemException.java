package org.apache.commons.vfs2;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the file system library's exception (see stubs/README.md): a message code, its arguments and the
 * cause; the message is the code's text with the arguments filled in.
 */
public class FileSystemException extends IOException {
  private static final Map<String, String> ourMessages = new HashMap<String, String>();

  static {
    String[][] messages = {
      {"vfs.provider/get-type.error", "Could not determine the type of file \"{0}\"."},
      {"vfs.provider/list-children.error", "Could not list the contents of folder \"{0}\"."},
      {"vfs.provider/create-folder.error", "Could not create folder \"{0}\"."},
      {"vfs.provider/delete.error", "Could not delete \"{0}\"."},
      {"vfs.provider/rename.error", "Could not rename \"{0}\" to \"{1}\"."},
      {"vfs.provider/read.error", "Could not read file \"{0}\"."},
      {"vfs.provider/write.error", "Could not write to \"{0}\"."},
      {"vfs.provider/set-last-modified.error", "Could not set the last modified timestamp of \"{0}\"."},
      {"vfs.provider/set-permissions.error", "Could not change permissions of \"{0}\"."},
      {"vfs.provider/copy-file.error", "Could not copy \"{0}\" to \"{1}\"."},
      {"vfs.provider/copy-missing-file.error", "Could not copy \"{0}\" because it does not exist."},
      {"vfs.provider/invalid-descendent-name.error", "Invalid descendent file name \"{0}\"."},
      {"vfs.impl/unknown-scheme.error", "Unknown scheme \"{0}\" in URI \"{1}\"."},
      {"vfs.provider.ftp/connect.error", "Could not connect to FTP server on \"{0}\"."},
      {"vfs.provider.ftp/login.error", "Could not login to FTP server on \"{0}\" as user \"{1}\"."},
      {"vfs.provider.sftp/connect.error", "Could not connect to SFTP server at \"{0}\"."},
      {"vfs.provider.http/connect.error", "Could not connect to HTTP server on \"{0}\"."},
    };
    for (String[] message : messages) {
      ourMessages.put(message[0], message[1]);
    }
  }

  private final String myCode;
  private final Object[] myInfo;

  public FileSystemException(String code) {
    this(code, (Object[])null, null);
  }

  public FileSystemException(String code, Object info) {
    this(code, new Object[]{info}, null);
  }

  public FileSystemException(String code, Object[] info) {
    this(code, info, null);
  }

  public FileSystemException(String code, Object info, Throwable cause) {
    this(code, new Object[]{info}, cause);
  }

  public FileSystemException(String code, Object[] info, Throwable cause) {
    super(code, cause);
    myCode = code;
    myInfo = info == null ? new Object[0] : info;
  }

  public FileSystemException(Throwable cause) {
    this(cause.getMessage(), (Object[])null, cause);
  }

  public String getCode() {
    return myCode;
  }

  public String[] getInfo() {
    String[] info = new String[myInfo.length];
    for (int i = 0; i < myInfo.length; i++) {
      info[i] = String.valueOf(myInfo[i]);
    }
    return info;
  }

  @Override
  public String getMessage() {
    String pattern = myCode == null ? null : ourMessages.get(myCode);
    if (pattern == null) {
      // A code with no text in the table above comes back unchanged, with its arguments dropped;
      // Commons VFS instead looks codes up in its own message resources, which hold many more
      // codes.
      return myCode;
    }
    return MessageFormat.format(pattern, (Object[])getInfo());
  }
}
