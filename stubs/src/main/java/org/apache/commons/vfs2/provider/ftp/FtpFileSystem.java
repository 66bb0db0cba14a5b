package org.apache.commons.vfs2.provider.ftp;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.ftp.parser.FTPFileEntryParserFactory;
import org.apache.commons.net.util.TrustManagerUtils;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.provider.AbstractFileName;
import org.apache.commons.vfs2.provider.AbstractFileSystem;
import org.apache.commons.vfs2.provider.ftps.FtpsFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.ftps.ServerSocketFactoryWrapper;
import org.apache.commons.vfs2.provider.ftps.SocketFactoryWrapper;

/**
 * Stand-in (see stubs/README.md): an FTP or FTPS connection made with commons-net, logged in when made. A file's
 * status comes from the listing of its folder, kept until the folder changes or is refreshed.
 */
public class FtpFileSystem extends AbstractFileSystem {
  private final FTPClient myClient;
  private final String myBase;
  private final Map<String, FTPFile[]> myListings = new HashMap<String, FTPFile[]>();

  public FtpFileSystem(AbstractFileName rootName, String host, int port, String user, String password, FileSystemOptions options,
                       boolean ftps) throws FileSystemException {
    super(rootName, options);
    Class<?> builder = ftps ? FtpsFileSystemConfigBuilder.class : FtpFileSystemConfigBuilder.class;
    if (ftps) {
      FTPSClient client = new FTPSClient("TLS", "implicit".equals(options.getOption(builder, "ftpsType")));
      client.setTrustManager(TrustManagerUtils.getAcceptAllTrustManager());
      SocketFactoryWrapper sockets = (SocketFactoryWrapper)options.getOption(builder, "socketFactoryWrapper");
      if (sockets != null) client.setSocketFactory(sockets.wrap(SocketFactory.getDefault()));
      ServerSocketFactoryWrapper serverSockets = (ServerSocketFactoryWrapper)options.getOption(builder, "serverSocketFactoryWrapper");
      if (serverSockets != null) client.setServerSocketFactory(serverSockets.wrap(ServerSocketFactory.getDefault()));
      myClient = client;
    }
    else {
      myClient = new FTPClient();
      SocketFactory sockets = (SocketFactory)options.getOption(builder, "socketFactory");
      if (sockets != null) myClient.setSocketFactory(sockets);
      ServerSocketFactory serverSockets = (ServerSocketFactory)options.getOption(builder, "serverSocketFactory");
      if (serverSockets != null) myClient.setServerSocketFactory(serverSockets);
    }
    Object encoding = options.getOption(builder, "controlEncoding");
    if (encoding != null) myClient.setControlEncoding((String)encoding);
    Object soTimeout = options.getOption(builder, "soTimeout");
    if (soTimeout != null) {
      myClient.setConnectTimeout((Integer)soTimeout);
      myClient.setDefaultTimeout((Integer)soTimeout);
    }
    Object dataTimeout = options.getOption(builder, "dataTimeout");
    if (dataTimeout != null) myClient.setDataTimeout(Duration.ofMillis((Integer)dataTimeout));
    Object parsers = options.getOption(builder, "entryParserFactory");
    if (parsers != null) myClient.setParserFactory((FTPFileEntryParserFactory)parsers);
    myClient.setListHiddenFiles(Boolean.TRUE.equals(options.getOption(builder, "showHiddenFiles")));

    try {
      myClient.connect(host, port);
      if (!FTPReply.isPositiveCompletion(myClient.getReplyCode())) {
        throw new IOException(myClient.getReplyString());
      }
    }
    catch (IOException e) {
      close();
      throw new FileSystemException("vfs.provider.ftp/connect.error", host, e);
    }
    try {
      if (!myClient.login(user == null ? "anonymous" : user, password == null ? "" : password)) {
        throw new FileSystemException("vfs.provider.ftp/login.error", new Object[]{host, user});
      }
      if (ftps) {
        ((FTPSClient)myClient).execPBSZ(0);
        Object level = options.getOption(builder, "dataChannelProtectionLevel");
        ((FTPSClient)myClient).execPROT(level == null ? "P" : (String)level);
      }
      myClient.setFileType(FTP.BINARY_FILE_TYPE);
      // A passive-mode option left unset still enters passive mode here, and only false keeps the
      // client active; Commons VFS enters passive mode only when the option is set to true.
      if (!Boolean.FALSE.equals(options.getOption(builder, "passiveMode"))) {
        myClient.enterLocalPassiveMode();
      }
      String override = (String)options.getOption(builder, "homeFolderOverride");
      // Paths start at the login folder only when userDirIsRoot is true; unset, they start at "/"
      // or the home folder override here, while Commons VFS takes an unset userDirIsRoot as true
      // for FTP.
      if (Boolean.TRUE.equals(options.getOption(builder, "userDirIsRoot"))) {
        myBase = myClient.printWorkingDirectory();
      }
      else {
        myBase = override == null || override.isEmpty() ? "/" : override;
      }
    }
    catch (FileSystemException e) {
      close();
      throw e;
    }
    catch (IOException e) {
      close();
      throw new FileSystemException("vfs.provider.ftp/connect.error", host, e);
    }
  }

  protected String getServerPath(String path) {
    return AbstractFileName.normalize(myBase + "/" + path);
  }

  private static String parentOf(String path) {
    int slash = path.lastIndexOf('/');
    return slash <= 0 ? "/" : path.substring(0, slash);
  }

  private FTPFile[] listing(String folder) throws IOException {
    FTPFile[] files = myListings.get(folder);
    if (files == null) {
      files = myClient.listFiles(getServerPath(folder));
      myListings.put(folder, files);
    }
    return files;
  }

  private IOException failure() {
    return new IOException(myClient.getReplyString().trim());
  }

  protected synchronized Stat stat(String path) throws IOException {
    if (path.equals("/")) {
      return new Stat(FileType.FOLDER, 0, 0, false);
    }
    String name = path.substring(path.lastIndexOf('/') + 1);
    for (FTPFile file : listing(parentOf(path))) {
      if (file != null && name.equals(file.getName())) {
        long time = file.getTimestamp() == null ? 0 : file.getTimestamp().getTimeInMillis();
        return new Stat(file.isDirectory() ? FileType.FOLDER : FileType.FILE, file.getSize(), time, name.startsWith("."),
                        file.isSymbolicLink());
      }
    }
    return null;
  }

  protected synchronized List<String> list(String path) throws IOException {
    List<String> names = new ArrayList<String>();
    for (FTPFile file : listing(path)) {
      if (file != null && !file.getName().equals(".") && !file.getName().equals("..")) {
        names.add(file.getName());
      }
    }
    return names;
  }

  protected synchronized void mkdir(String path) throws IOException {
    if (!myClient.makeDirectory(getServerPath(path))) throw failure();
  }

  protected synchronized void delete(String path, boolean folder) throws IOException {
    boolean done = folder ? myClient.removeDirectory(getServerPath(path)) : myClient.deleteFile(getServerPath(path));
    if (!done) throw failure();
  }

  protected synchronized void rename(String from, String to) throws IOException {
    if (!myClient.rename(getServerPath(from), getServerPath(to))) throw failure();
    forget(to);
  }

  protected synchronized InputStream read(String path) throws IOException {
    InputStream in = myClient.retrieveFileStream(getServerPath(path));
    if (in == null) throw failure();
    return new FilterInputStream(in) {
      @Override
      public void close() throws IOException {
        super.close();
        myClient.completePendingCommand();
      }
    };
  }

  protected synchronized OutputStream write(String path, boolean append) throws IOException {
    OutputStream out = append ? myClient.appendFileStream(getServerPath(path)) : myClient.storeFileStream(getServerPath(path));
    if (out == null) throw failure();
    return new FilterOutputStream(out) {
      @Override
      public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
      }

      @Override
      public void close() throws IOException {
        super.close();
        if (!myClient.completePendingCommand()) throw failure();
      }
    };
  }

  protected synchronized void setLastModified(String path, long time) throws IOException {
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    if (!myClient.setModificationTime(getServerPath(path), format.format(new Date(time)))) throw failure();
  }

  protected synchronized long getAccurateLastModified(String path) throws IOException {
    FTPFile file = myClient.mdtmFile(getServerPath(path));
    if (file == null || file.getTimestamp() == null) {
      Stat stat = stat(path);
      return stat == null ? 0 : stat.lastModified;
    }
    return file.getTimestamp().getTimeInMillis();
  }

  protected synchronized void chmod(String path, int permissions) throws IOException {
    if (!myClient.sendSiteCommand("CHMOD " + Integer.toOctalString(permissions) + " " + getServerPath(path))) throw failure();
  }

  protected synchronized void forget(String path) {
    myListings.remove(parentOf(path));
    myListings.remove(path);
  }

  /** A listing gives minutes, the exact time (MDTM) seconds. */
  public double getLastModTimeAccuracy() {
    return 1000;
  }

  public synchronized void close() {
    try {
      if (myClient.isConnected()) {
        myClient.disconnect();
      }
    }
    catch (IOException ignored) {
    }
  }
}
