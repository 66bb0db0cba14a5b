/*
 * Holds one deployment server entry: its id, name, web URL and file-transfer settings, stored as
 * XML through the annotations on its getters. getConnectionOptions turns the transfer settings
 * into Commons VFS options for FTP, SFTP or FTPS. Those options can carry socket factories that
 * register every socket they open with a shared holder. When the disconnect dispatcher fires, the
 * holder closes all of those sockets and refuses any opened later. The path helpers convert
 * between VFS file names, RemotePath values and display strings, treating protocol-based access
 * and local or mounted folders differently.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.EventDispatcher;
import com.intellij.util.SystemProperties;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Property;
import com.intellij.util.xmlb.annotations.Tag;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.SocketFactory;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import javax.net.ServerSocketFactory;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileEntryParser;
import org.apache.commons.net.ftp.parser.DefaultFTPFileEntryParserFactory;
import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.UserAuthenticator;
import org.apache.commons.vfs2.auth.StaticUserAuthenticator;
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.ftp.FtpFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.ftps.FtpsFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.ftps.ServerSocketFactoryWrapper;
import org.apache.commons.vfs2.provider.ftps.SocketFactoryWrapper;
import org.apache.commons.vfs2.provider.sftp.SftpFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.webdav.WebdavFileSystemConfigBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Tag("webServer")
public class WebServerConfig implements Cloneable {

  /**
   * The timeouts and control encoding are read once from JVM system properties in the static
   * block, so changing a property after the class loads has no effect.
   */
  private static final int FTP_TIMEOUT;
  private static final int FTP_DATA_TIMEOUT;
  private static final int SFTP_TIMEOUT;
  private static final int FTPS_DATA_TIMEOUT;
  private static final String CONTROL_ENCODING;
  private static final Logger LOG = Logger.getInstance(WebServerConfig.class.getName());
  private static final Logger FTP_LOG = Logger.getInstance("com.jetbrains.plugins.webDeployment.ftp");
  private static final Logger FTPS_LOG = Logger.getInstance("com.jetbrains.plugins.webDeployment.ftps");

  public static final String DEFAULT_URL = "http://";

  private String myId;
  private String myName;
  private String myUrl = DEFAULT_URL;
  @NotNull
  private FileTransferConfig myFileTransferConfig = new FileTransferConfig();

  static {
    FTP_TIMEOUT = Integer.getInteger("com.jetbrains.plugins.webDeployment.ftp.timeout", 30000);
    // The data timeout defaults to the resolved control timeout, not to a literal. For example,
    // setting only the ftp.timeout property to 60000 also makes the data timeout 60000.
    FTP_DATA_TIMEOUT = Integer.getInteger("com.jetbrains.plugins.webDeployment.ftp.data_timeout", FTP_TIMEOUT);

    SFTP_TIMEOUT = Integer.getInteger("com.jetbrains.plugins.webDeployment.sftp.timeout", 30000);

    // FTPS sets only a data timeout here. Unlike FTP and SFTP, no socket timeout is applied to its
    // connection.
    FTPS_DATA_TIMEOUT = Integer.getInteger("com.jetbrains.plugins.webDeployment.ftps.data_timeout", 30000);
    // Defaults to the JVM default charset and is used as the encoding for remote file names on
    // both FTP and SFTP connections.
    CONTROL_ENCODING = System.getProperty("com.jetbrains.plugins.webDeployment.filenames_encoding",
                                          Charset.defaultCharset().name());
  }

  public WebServerConfig() {
    this(null);
  }

  public WebServerConfig(String id) {
    setId(id);
  }

  @Attribute("id")
  public String getId() {
    return myId;
  }

  public void setId(String id) {
    myId = id;
  }

  @Attribute("name")
  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  @Attribute("url")
  public String getUrl() {
    return myUrl;
  }

  public void setUrl(String url) {
    myUrl = url;
  }

  /**
   * Serialized without its own wrapping tag, so the transfer settings' attributes appear inline in
   * the webServer element.
   */
  @Property(surroundWithTag = false)
  @NotNull
  public FileTransferConfig getFileTransferConfig() {
    @SuppressWarnings("ConstantConditions")
    final FileTransferConfig result = myFileTransferConfig;
    return result;
  }

  public void setFileTransferConfig(@NotNull FileTransferConfig fileTransferConfig) {
    myFileTransferConfig = fileTransferConfig;
  }

  @Override
  public WebServerConfig clone() {
    try {
      WebServerConfig clone = (WebServerConfig)super.clone();
      clone.setFileTransferConfig(myFileTransferConfig.clone());
      return clone;
    }
    catch (CloneNotSupportedException e) {
      return null;
    }
  }

  @Nullable
  public String validateSlow(long timeout) throws TimeoutException {
    String error = myFileTransferConfig.validateSlow(timeout);
    if (error != null) {
      return error;
    }
    return validateUrl();
  }

  @Nullable
  public String validateFast() {
    String error = myFileTransferConfig.validateFast();
    if (error != null) {
      return error;
    }
    return validateUrl();
  }

  /**
   * Builds Commons VFS options for the configured protocol. Non-protocol access types get an empty
   * options object. A FileSystemException from a builder is logged, and the options set up to that
   * point are still returned. An unknown protocol-based type throws IllegalStateException, which
   * is not caught. A non-null disconnectTrigger makes every socket opened through these options
   * closable on demand.
   */
  public FileSystemOptions getConnectionOptions(Object projectOrComponent, String title, FileTransferConfig.Origin originOption,
                                                @Nullable final EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> disconnectTrigger,
                                                @Nullable final ProgressIndicator pi) {
    FileTransferConfig ftc = getFileTransferConfig();

    FileSystemOptions options = new FileSystemOptions();
    if (!ftc.getAccessType().isProtocolBased()) {
      return options;
    }

    final String hash;
    // Only a live project supplies a location hash for the WebDAV creator name. Any other object,
    // or a disposed project, leaves it null.
    if (projectOrComponent instanceof Project && !((Project)projectOrComponent).isDisposed()) {
      Project p = (Project)projectOrComponent;
      hash = p.getLocationHash();
    }
    else {
      hash = null;
    }

    WebdavFileSystemConfigBuilder.getInstance().setCreatorName(options, hash);

    try {
      if (ftc.getAccessType() == AccessType.FTP) {
        FtpFileSystemConfigBuilder.getInstance().setSoTimeout(options, FTP_TIMEOUT);
        FtpFileSystemConfigBuilder.getInstance().setDataTimeout(options, FTP_DATA_TIMEOUT);

        // Anonymous login replaces both the configured user name and the password with fixed
        // values.
        final String userName = ftc.isAnonymous() ? "anonymous" : ftc.getUserName();
        final String password = ftc.isAnonymous() ? "user@example.com" : ftc.getPassword();
        UserAuthenticator auth = new StaticUserAuthenticator(null, userName, password);
        DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(options, auth);
        FtpFileSystemConfigBuilder.getInstance().setShowHiddenFiles(options, ftc.getAdvancedOptions().isShowHiddenFiles());
        FtpFileSystemConfigBuilder.getInstance().setPassiveMode(options, ftc.getAdvancedOptions().isPassiveMode());
        // The origin choice selects one of three behaviours. Unchanged treats the login directory
        // as root. Default overrides the home folder with the configured root folder. Any other
        // value does neither.
        FtpFileSystemConfigBuilder.getInstance().setUserDirIsRoot(options, originOption == FileTransferConfig.Origin.Unchanged);
        if (originOption == FileTransferConfig.Origin.Default) {
          FtpFileSystemConfigBuilder.getInstance().setHomeFolderOverride(options, ftc.getRootFolder());
        }
        // Each call creates a new parser factory. Because all such factories compare equal, option
        // sets that differ only by this instance still match.
        FtpFileSystemConfigBuilder.getInstance().setEntryParserFactory(options, new FTPFileEntryParserFactory(FTP_LOG));
        FtpFileSystemConfigBuilder.getInstance().setCompatibleMode(options, ftc.getAdvancedOptions().isCompatibilityMode());
        FtpFileSystemConfigBuilder.getInstance().setControlEncoding(options, CONTROL_ENCODING);

        if (disconnectTrigger != null) {
          // The socket factory and the server socket factory each register their own holder with
          // the dispatcher. One force-disconnect event therefore closes both control and data
          // sockets.
          FtpFileSystemConfigBuilder.getInstance().setSocketFactory(options, MyFtpSocketFactoryBase.createInstance(disconnectTrigger));
          FtpFileSystemConfigBuilder.getInstance().setServerSocketFactory(options, MyFtpServerSocketFactoryBase.createInstance(disconnectTrigger));
        }
      }
      else if (ftc.getAccessType() == AccessType.SFTP) {
        SftpFileSystemConfigBuilder.getInstance().setTimeout(options, SFTP_TIMEOUT);

        // JSch.setConfig changes a static, process-wide setting. The last options built therefore
        // decide host hashing for every SFTP session that is created afterwards.
        JSch.setConfig("HashKnownHosts", ftc.isUpdateKnownHostsFile() ? "yes" : "no");

        // With a key pair, the passphrase is passed in the password slot of the authenticator and
        // the private key file is the only identity. Otherwise the identity list is emptied so
        // that only password authentication is configured.
        if (ftc.isUseKeyPair()) {
          DefaultFileSystemConfigBuilder.getInstance()
            .setUserAuthenticator(options, new StaticUserAuthenticator(null, ftc.getUserName(), ftc.getPassphrase()));
          SftpFileSystemConfigBuilder.getInstance().setIdentities(options, new File[]{new File(ftc.getPrivateKeyFile())});
        }
        else {
          DefaultFileSystemConfigBuilder.getInstance()
            .setUserAuthenticator(options, new StaticUserAuthenticator(null, ftc.getUserName(), ftc.getPassword()));
          SftpFileSystemConfigBuilder.getInstance().setIdentities(options, new File[0]);
        }

        // When no known-hosts file is configured, none is set on the options. The user's default
        // ~/.ssh/known_hosts is only created if it is missing.
        if (ftc.getKnownHostsFile() != null) {
          SftpFileSystemConfigBuilder.getInstance().setKnownHosts(options, new File(ftc.getKnownHostsFile()));
        }
        else {
          ensureExists(new File(SystemProperties.getUserHome(), ".ssh/known_hosts"));
        }

        // With "ask", unknown or changed host keys are passed to the SftpUserInfo created below,
        // which receives the project or component, the title and the progress indicator.
        SftpFileSystemConfigBuilder.getInstance().setStrictHostKeyChecking(options, "ask");
        SftpFileSystemConfigBuilder.getInstance().setUserInfo(
          options, new SftpUserInfo(ftc, projectOrComponent, title, this, pi));
        SftpFileSystemConfigBuilder.getInstance().setUserDirIsRoot(options, originOption == FileTransferConfig.Origin.Unchanged);
        if (originOption == FileTransferConfig.Origin.Default) {
          SftpFileSystemConfigBuilder.getInstance().setHomeFolderOverride(options, ftc.getRootFolder());
        }

        // The logging channel decorator is installed only when LoggingSftpChannel reports it is
        // enabled at the moment the options are built.
        if (LoggingSftpChannel.isEnabled()) {
          SftpFileSystemConfigBuilder.getInstance().setSftpChannelDecorator(options, LoggingSftpChannel.class);
        }

        SftpFileSystemConfigBuilder.getInstance().setControlEncoding(options, CONTROL_ENCODING);

        if (disconnectTrigger != null) {
          SftpFileSystemConfigBuilder.getInstance().setSocketFactory(options, new MySftpSocketFactory(disconnectTrigger));
        }
      }
      else if (ftc.getAccessType() == AccessType.FTPS) {
        FtpsFileSystemConfigBuilder.getInstance().setDataTimeout(options, FTPS_DATA_TIMEOUT);

        final String userName = ftc.isAnonymous() ? "anonymous" : ftc.getUserName();
        final String password = ftc.isAnonymous() ? "user@example.com" : ftc.getPassword();
        UserAuthenticator auth = new StaticUserAuthenticator(null, userName, password);
        DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(options, auth);
        FtpsFileSystemConfigBuilder.getInstance().setShowHiddenFiles(options, ftc.getAdvancedOptions().isShowHiddenFiles());
        FtpsFileSystemConfigBuilder.getInstance().setPassiveMode(options, ftc.getAdvancedOptions().isPassiveMode());
        FtpsFileSystemConfigBuilder.getInstance().setUserDirIsRoot(options, originOption == FileTransferConfig.Origin.Unchanged);
        if (originOption == FileTransferConfig.Origin.Default) {
          FtpsFileSystemConfigBuilder.getInstance().setHomeFolderOverride(options, ftc.getRootFolder());
        }
        // The explicit flag picks between the "explicit" and "implicit" FTPS modes.
        FtpsFileSystemConfigBuilder.getInstance().setFtpsType(options, ftc.isFtpsExplicit() ? "explicit" : "implicit");
        FtpsFileSystemConfigBuilder.getInstance().setEntryParserFactory(options, new FTPFileEntryParserFactory(FTPS_LOG));
        AdvancedOptionsConfig.DataChannelProtectionLevel level = ftc.getAdvancedOptions().getDataChannelProtectionLevel();
        FtpsFileSystemConfigBuilder.getInstance().setDataChannelProtectionLevel(options, level.getValue());

        if (disconnectTrigger != null) {
          // FTPS takes wrappers instead of factories. Each wrapper owns one holder, so every
          // factory it produces reports to the same holder.
          FtpsFileSystemConfigBuilder.getInstance().setSocketFactoryWrapper(options, new MyFtpsSocketFactoryWrapper(disconnectTrigger));
          FtpsFileSystemConfigBuilder.getInstance().setServerSocketFactoryWrapper(options, new MyFtpsServerSocketFactoryWrapper(disconnectTrigger));
        }
      }
      else {
        throw new IllegalStateException("Unknown access type " + ftc.getAccessType());
      }
    }
    catch (FileSystemException e) {
      LOG.error(e);
    }

    return options;
  }

  /**
   * Creates the parent folders and an empty file when they are absent. Failure to create either
   * one, or an IOException, is only logged as a warning, so callers go on even if the file does
   * not exist.
   */
  private static void ensureExists(File file) {
    try {
      if (!file.getParentFile().isDirectory()) {
        if (file.getParentFile().mkdirs()) {
          // ok
        }
        else {
          LOG.warn("failed to create folder " + file.getParent());
        }
      }
      if (!file.isFile()) {
        if (file.createNewFile()) {
          // ok
        }
        else {
          LOG.warn("failed to create file " + file.getPath());
        }
      }
    }
    catch (IOException e) {
      LOG.warn(e);
    }
  }

  /**
   * Remote protocols are always treated as case-sensitive. Local and mounted access follows the
   * host file system's case sensitivity.
   */
  public boolean isCaseSensitive() {
    if (getFileTransferConfig().getAccessType().isProtocolBased()) {
      return true;
    }
    else {
      return SystemInfo.isFileSystemCaseSensitive;
    }
  }

  /**
   * Compares the access type's default root folder with the configured one by string equality. A
   * root folder that differs only by a trailing slash therefore counts as non-default.
   */
  public boolean isDefaultRootFolder() {
    final FileTransferConfig c = getFileTransferConfig();
    return c.getAccessType().getDefaultRootFolder().equals(c.getRootFolder());
  }

  /**
   * Every access type except LOCAL requires copying files.
   */
  public boolean needsTransfer() {
    return getFileTransferConfig().getAccessType() != AccessType.LOCAL;
  }

  @Nullable
  public String validateUrl() {
    if (StringUtil.isEmptyOrSpaces(myUrl) || DEFAULT_URL.equalsIgnoreCase(myUrl)) {
      return WDBundle.message("url.is.empty");
    }
    else {
      final String url = myUrl.toLowerCase();
      if (!(url.startsWith("http://") || url.startsWith("https://"))) {
        return WDBundle.message("url.is.invalid");
      }
    }
    return null;
  }

  @Nullable
  public String getNonBlockingWarnings() {
    return getFileTransferConfig().getNonBlockingWarnings();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    WebServerConfig that = (WebServerConfig)o;

    if (!myFileTransferConfig.equals(that.myFileTransferConfig)) return false;
    if (myName != null ? !myName.equals(that.myName) : that.myName != null) return false;
    if (myUrl != null ? !myUrl.equals(that.myUrl) : that.myUrl != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = myName != null ? myName.hashCode() : 0;
    result = 31 * result + (myUrl != null ? myUrl.hashCode() : 0);
    result = 31 * result + myFileTransferConfig.hashCode();
    return result;
  }

  /**
   * Immutable wrapper around a path string. Equality and hash code follow the string and accept
   * null, and toString returns the raw path, which may be null.
   */
  public static class RemotePath {
    public final String path;

    public RemotePath(String path) {
      this.path = path;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      RemotePath that = (RemotePath)o;

      if (path != null ? !path.equals(that.path) : that.path != null) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
      return path;
    }
  }

  /**
   * Remote paths are resolved against the file system as they are. On Windows, local paths drop
   * their first three characters before resolving, for example "C:\site\a.html" becomes
   * "site\a.html". The two-character drive prefix is asserted to match characters 8 and 9 of the
   * file system's root URI. Such paths need at least three characters, or substring throws.
   */
  public FileObject findFile(FileSystem fs, RemotePath remotePath) throws FileSystemException {
    if (getFileTransferConfig().getAccessType().isProtocolBased()) {
      return fs.resolveFile(remotePath.path);
    }
    else {
      String path = remotePath.path;
      if (SystemInfo.isWindows) {
        final String drive = remotePath.path.substring(0, 2);
        path = path.substring(3, path.length());
        final String rootUri = fs.getRootURI();
        LOG.assertTrue(drive.equals(rootUri.substring(8, 10)));
      }
      return fs.resolveFile(path);
    }
  }

  public String getPresentablePath(FileObject file) {
    return getPresentablePath(file.getName());
  }

  /**
   * For remote protocols, the displayed path is the configured root folder joined with the path
   * relative to it. Local paths are shown unchanged.
   */
  public String getPresentablePath(@NotNull RemotePath path) {
    if (getFileTransferConfig().getAccessType().isProtocolBased()) {
      return DeploymentPathUtils.join(getFileTransferConfig().getRootFolder(), path.path);
    }
    else {
      return path.path;
    }
  }

  /**
   * Same rule as the RemotePath overload, but for local access the VFS name is first turned into a
   * local file path.
   */
  public String getPresentablePath(FileName fileName) {
    if (getFileTransferConfig().getAccessType().isProtocolBased()) {
      return DeploymentPathUtils.join(getFileTransferConfig().getRootFolder(), fileName.getPath());
    }
    else {
      return DeploymentPathUtils.getLocalPath(fileName);
    }
  }

  /**
   * Remote roots are always "/", because remote paths are kept relative to the configured root
   * folder. For local access the root is the mounted folder written with the system's separator.
   */
  public RemotePath getRootPath() {
    if (getFileTransferConfig().getAccessType().isProtocolBased()) {
      return new RemotePath("/");
    }
    else {
      return new RemotePath(FileUtil.toSystemDependentName(getFileTransferConfig().getMountedFolder()));
    }
  }

  public RemotePath getRemotePath(FileObject file) {
    return getRemotePath(file.getName());
  }

  /**
   * Inverse of getPresentablePath's split. Remote names keep only their VFS path, while local
   * names become local file-system paths.
   */
  public RemotePath getRemotePath(FileName fileName) {
    if (getFileTransferConfig().getAccessType().isProtocolBased()) {
      return new RemotePath(fileName.getPath());
    }
    else {
      return new RemotePath(DeploymentPathUtils.getLocalPath(fileName));
    }
  }

  /**
   * Each call returns a new random UUID string, used as a server id.
   */
  public static String getNextId() {
    return UUID.randomUUID().toString();
  }

  /**
   * Extends the Commons Net parser factory with a Windows fallback and optional debug logging of
   * raw listing lines.
   */
  private static class FTPFileEntryParserFactory extends DefaultFTPFileEntryParserFactory {
    private final boolean myLoggingEnabled;
    private final Logger myLogger;

    private FTPFileEntryParserFactory(Logger logger) {
      myLogger = logger;
      // Checked once when the factory is built. Turning on debug logging later does not wrap
      // parsers made by factories that already exist.
      myLoggingEnabled = logger.isDebugEnabled();
    }

    @Override
    public FTPFileEntryParser createFileEntryParser(String key) {
      FTPFileEntryParser parser;
      try {
        parser = super.createFileEntryParser(key);
      }
      catch (RuntimeException ex) {
        // If the server key starts with "WIN32" and no parser exists for it, the "WINDOWS" parser
        // is used instead. Any other failure is rethrown to the caller.
        if (key.startsWith("WIN32")) {
          LOG.info("Failed to get parser for key " + key);
          parser = super.createFileEntryParser("WINDOWS");
        }
        else {
          throw ex;
        }
      }
      if (myLoggingEnabled) {
        final FTPFileEntryParser finalParser = parser;
        // The wrapper passes every call to the real parser. It only logs each raw line returned by
        // readNextEntry, including the null that ends a listing.
        return new FTPFileEntryParser() {
          public FTPFile parseFTPEntry(String listEntry) {
            return finalParser.parseFTPEntry(listEntry);
          }

          public String readNextEntry(BufferedReader reader) throws IOException {
            final String line = finalParser.readNextEntry(reader);
            myLogger.debug(line);
            return line;
          }

          public List<String> preParse(List<String> original) {
            return finalParser.preParse(original);
          }
        };
      }
      else {
        return parser;
      }
    }

    /**
     * Every instance is equal and hashes to 0, so per-call instances do not make otherwise
     * identical option sets differ.
     */
    public boolean equals(Object obj) {
      return obj instanceof FTPFileEntryParserFactory;
    }

    public int hashCode() {
      return 0;
    }
  }

  /**
   * Thread-safe registry of open resources that acts as the force-disconnect listener. After
   * forceDisconnect, the closed flag stays set, and every later add closes the new item and throws
   * IOException("Connection closed"). Items are never removed, so the collection grows with each
   * resource opened through one holder.
   */
  private static abstract class ItemHolder<T> implements RemoteConnectionManager.ForceDisconnectListener {
    private Collection<T> myItems = new ArrayList<T>();
    private boolean myClosed;

    /**
     * Marks the holder closed before closing items. Together with the synchronized add, this means
     * no item registered afterwards can escape closing.
     */
    public synchronized void forceDisconnect() {
      myClosed = true;
      for (T item : myItems) {
        close(item);
      }
    }

    protected abstract void close(T item);

    public synchronized void add(T item) throws IOException {
      if (myClosed) {
        close(item);
        throw new IOException("Connection closed");
      }
      myItems.add(item);
    }
  }

  private static ItemHolder<Socket> createDefaultSocketHolder() {
    return new ItemHolder<Socket>() {
      // Skips sockets that are already closed and ignores errors from close, so one failing socket
      // does not stop the others from being closed.
      protected void close(Socket socket) {
        if (!socket.isClosed()) {
          try {
            socket.close();
          }
          catch (IOException e) {
          }
        }
      }
    };
  }

  private static ItemHolder<ServerSocket> createDefaultServerSocketHolder() {
    return new ItemHolder<ServerSocket>() {
      // Same closing rule as the client-socket holder, applied to listening sockets.
      protected void close(ServerSocket socket) {
        if (!socket.isClosed()) {
          try {
            socket.close();
          }
          catch (IOException e) {
          }
        }
      }
    };
  }

  /**
   * Delegating client socket factory. Every socket it creates, through any overload, is first
   * registered with the holder before being returned.
   */
  private static class MyFtpSocketFactoryBase extends javax.net.SocketFactory {
    private final javax.net.SocketFactory myDelegate;
    private final ItemHolder<Socket> mySockets;

    /**
     * Wraps the JVM default factory and registers the holder with the dispatcher. Each call builds
     * a separate holder.
     */
    private static javax.net.SocketFactory createInstance(EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> disconnectTrigger) {
      final javax.net.SocketFactory delegate = javax.net.SocketFactory.getDefault();
      final ItemHolder<Socket> sockets = createDefaultSocketHolder();
      final javax.net.SocketFactory factory = new MyFtpSocketFactoryBase(delegate, sockets);
      disconnectTrigger.addListener(sockets);
      return factory;
    }

    private MyFtpSocketFactoryBase(javax.net.SocketFactory delegate, ItemHolder<Socket> sockets) {
      myDelegate = delegate;
      mySockets = sockets;
    }

    public Socket createSocket(String host, int port) throws IOException {
      Socket socket = myDelegate.createSocket(host, port);
      // If a force-disconnect has already happened, add closes this new socket and throws, so the
      // caller never receives it.
      mySockets.add(socket);
      return socket;
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      Socket socket = myDelegate.createSocket(host, port, localHost, localPort);
      mySockets.add(socket);
      return socket;
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
      Socket socket = myDelegate.createSocket(host, port);
      mySockets.add(socket);
      return socket;
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      Socket socket = myDelegate.createSocket(address, port, localAddress, localPort);
      mySockets.add(socket);
      return socket;
    }

    public Socket createSocket() throws IOException {
      Socket socket = myDelegate.createSocket();
      mySockets.add(socket);
      return socket;
    }

    /**
     * Instances are compared only by class, so separately built option sets stay equal.
     */
    public boolean equals(Object obj) {
      return obj instanceof MyFtpSocketFactoryBase;
    }

    public int hashCode() {
      return 0;
    }
  }

  /**
   * One holder is created per wrapper and registered with the dispatcher in the constructor. Every
   * factory returned by wrap shares that holder.
   */
  private static class MyFtpsSocketFactoryWrapper implements SocketFactoryWrapper {
    final ItemHolder<Socket> mySockets = createDefaultSocketHolder();
    final EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> myDisconnectTrigger;

    private MyFtpsSocketFactoryWrapper(EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> trigger) {
      myDisconnectTrigger = trigger;
      myDisconnectTrigger.addListener(mySockets);
    }

    public javax.net.SocketFactory wrap(javax.net.SocketFactory initialFactory) {
      return new MyFtpSocketFactoryBase(initialFactory, mySockets);
    }
  }

  /**
   * Server-socket counterpart of the FTP client factory. Listening sockets, such as those opened
   * for data connections, are tracked and closed on force-disconnect.
   */
  private static class MyFtpServerSocketFactoryBase extends ServerSocketFactory {
    private final ServerSocketFactory myDelegate;
    private final ItemHolder<ServerSocket> mySockets;

    private static ServerSocketFactory createInstance(EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> disconnectTrigger) {
      final ServerSocketFactory delegate = ServerSocketFactory.getDefault();
      final ItemHolder<ServerSocket> sockets = createDefaultServerSocketHolder();
      disconnectTrigger.addListener(sockets);
      return new MyFtpServerSocketFactoryBase(delegate, sockets);
    }

    private MyFtpServerSocketFactoryBase(ServerSocketFactory delegate, ItemHolder<ServerSocket> sockets) {
      myDelegate = delegate;
      mySockets = sockets;
    }

    public ServerSocket createServerSocket() throws IOException {
      ServerSocket socket = myDelegate.createServerSocket();
      mySockets.add(socket);
      return socket;
    }

    public ServerSocket createServerSocket(int port) throws IOException {
      ServerSocket socket = myDelegate.createServerSocket(port);
      mySockets.add(socket);
      return socket;
    }

    public ServerSocket createServerSocket(int port, int backlog) throws IOException {
      ServerSocket socket = myDelegate.createServerSocket(port, backlog);
      mySockets.add(socket);
      return socket;
    }

    public ServerSocket createServerSocket(int port, int backlog, InetAddress bindAddress) throws IOException {
      ServerSocket socket = myDelegate.createServerSocket(port, backlog, bindAddress);
      mySockets.add(socket);
      return socket;
    }

    public boolean equals(Object obj) {
      return obj instanceof MyFtpServerSocketFactoryBase;
    }

    public int hashCode() {
      return 0;
    }
  }

  /**
   * One holder per wrapper, shared by every server socket factory it wraps, so a single disconnect
   * closes all of their listening sockets.
   */
  private static class MyFtpsServerSocketFactoryWrapper implements ServerSocketFactoryWrapper {
    final ItemHolder<ServerSocket> mySockets = createDefaultServerSocketHolder();
    final EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> myDisconnectTrigger;

    private MyFtpsServerSocketFactoryWrapper(EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> trigger) {
      myDisconnectTrigger = trigger;
      myDisconnectTrigger.addListener(mySockets);
    }

    public ServerSocketFactory wrap(ServerSocketFactory initialFactory) {
      return new MyFtpServerSocketFactoryBase(initialFactory, mySockets);
    }
  }

  /**
   * JSch socket factory that opens a plain connected Socket to the host and port. It registers the
   * socket with the holder and returns the socket's own streams without wrapping them.
   */
  private static class MySftpSocketFactory implements SocketFactory {
    private final ItemHolder<Socket> mySockets = createDefaultSocketHolder();

    public MySftpSocketFactory(EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> disconnectTrigger) {
      disconnectTrigger.addListener(mySockets);
    }

    public Socket createSocket(String host, int port) throws IOException {
      // The socket connects in its constructor with no timeout of its own. If a disconnect has
      // already occurred, add then closes it and throws.
      final Socket socket = new Socket(host, port);
      mySockets.add(socket);
      return socket;
    }

    public InputStream getInputStream(Socket socket) throws IOException {
      return socket.getInputStream();
    }

    public OutputStream getOutputStream(Socket socket) throws IOException {
      return socket.getOutputStream();
    }

    public boolean equals(Object obj) {
      return obj instanceof MySftpSocketFactory;
    }

    public int hashCode() {
      return 0;
    }
  }
}
