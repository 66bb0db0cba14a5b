/*
 * Extends FileSystemConfigBuilder rather than the FTP builder as in Commons VFS, so it has no
 * setters for the socket timeout, control encoding or compatible mode.
 */
package org.apache.commons.vfs2.provider.ftps;

import org.apache.commons.net.ftp.parser.FTPFileEntryParserFactory;
import org.apache.commons.vfs2.FileSystemConfigBuilder;
import org.apache.commons.vfs2.FileSystemOptions;

/** Stand-in for the file system library's FTPS options (see stubs/README.md), read by the FTP file system. */
public class FtpsFileSystemConfigBuilder extends FileSystemConfigBuilder {
  private static final FtpsFileSystemConfigBuilder INSTANCE = new FtpsFileSystemConfigBuilder();

  public static FtpsFileSystemConfigBuilder getInstance() {
    return INSTANCE;
  }

  public void setDataTimeout(FileSystemOptions options, int timeout) {
    setParam(options, "dataTimeout", timeout);
  }

  public void setShowHiddenFiles(FileSystemOptions options, boolean show) {
    setParam(options, "showHiddenFiles", show);
  }

  public void setPassiveMode(FileSystemOptions options, boolean passive) {
    setParam(options, "passiveMode", passive);
  }

  public void setUserDirIsRoot(FileSystemOptions options, boolean userDirIsRoot) {
    setParam(options, "userDirIsRoot", userDirIsRoot);
  }

  public void setHomeFolderOverride(FileSystemOptions options, String folder) {
    setParam(options, "homeFolderOverride", folder);
  }

  /** "explicit" (AUTH TLS on the plain port) or "implicit" (TLS from the start). */
  public void setFtpsType(FileSystemOptions options, String type) {
    setParam(options, "ftpsType", type);
  }

  public void setEntryParserFactory(FileSystemOptions options, FTPFileEntryParserFactory factory) {
    setParam(options, "entryParserFactory", factory);
  }

  /** The PROT level of the data channel: "C" clear, "P" private. */
  public void setDataChannelProtectionLevel(FileSystemOptions options, String level) {
    setParam(options, "dataChannelProtectionLevel", level);
  }

  public void setSocketFactoryWrapper(FileSystemOptions options, SocketFactoryWrapper wrapper) {
    setParam(options, "socketFactoryWrapper", wrapper);
  }

  public void setServerSocketFactoryWrapper(FileSystemOptions options, ServerSocketFactoryWrapper wrapper) {
    setParam(options, "serverSocketFactoryWrapper", wrapper);
  }
}
