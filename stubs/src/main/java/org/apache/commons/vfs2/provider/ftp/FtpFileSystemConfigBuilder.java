package org.apache.commons.vfs2.provider.ftp;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

import org.apache.commons.net.ftp.parser.FTPFileEntryParserFactory;
import org.apache.commons.vfs2.FileSystemConfigBuilder;
import org.apache.commons.vfs2.FileSystemOptions;

/** Stand-in for the file system library's FTP options (see stubs/README.md), read by {@link FtpFileSystem}. */
public class FtpFileSystemConfigBuilder extends FileSystemConfigBuilder {
  private static final FtpFileSystemConfigBuilder INSTANCE = new FtpFileSystemConfigBuilder();

  public static FtpFileSystemConfigBuilder getInstance() {
    return INSTANCE;
  }

  public void setSoTimeout(FileSystemOptions options, int timeout) {
    setParam(options, "soTimeout", timeout);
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

  public void setEntryParserFactory(FileSystemOptions options, FTPFileEntryParserFactory factory) {
    setParam(options, "entryParserFactory", factory);
  }

  public void setCompatibleMode(FileSystemOptions options, boolean compatible) {
    setParam(options, "compatibleMode", compatible);
  }

  public void setControlEncoding(FileSystemOptions options, String encoding) {
    setParam(options, "controlEncoding", encoding);
  }

  public void setSocketFactory(FileSystemOptions options, SocketFactory factory) {
    setParam(options, "socketFactory", factory);
  }

  public void setServerSocketFactory(FileSystemOptions options, ServerSocketFactory factory) {
    setParam(options, "serverSocketFactory", factory);
  }
}
