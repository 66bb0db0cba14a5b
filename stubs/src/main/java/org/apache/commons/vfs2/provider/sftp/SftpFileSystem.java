package org.apache.commons.vfs2.provider.sftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SocketFactory;
import com.jcraft.jsch.UserInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.provider.AbstractFileName;
import org.apache.commons.vfs2.provider.AbstractFileSystem;

/** Stand-in (see stubs/README.md): an SFTP channel of an SSH session made with jsch, connected when made. */
public class SftpFileSystem extends AbstractFileSystem {
  private final Session mySession;
  private final ChannelSftp myChannel;
  private final String myBase;

  public SftpFileSystem(AbstractFileName rootName, String host, int port, String user, String password, FileSystemOptions options)
    throws FileSystemException {
    super(rootName, options);
    Class<?> builder = SftpFileSystemConfigBuilder.class;
    try {
      JSch jsch = new JSch();
      File knownHosts = (File)options.getOption(builder, "knownHosts");
      if (knownHosts == null) knownHosts = new File(System.getProperty("user.home"), ".ssh/known_hosts");
      if (knownHosts.isFile()) {
        jsch.setKnownHosts(knownHosts.getPath());
      }
      File[] identities = (File[])options.getOption(builder, "identities");
      boolean keys = identities != null && identities.length > 0;
      if (keys) {
        for (File identity : identities) {
          jsch.addIdentity(identity.getPath(), password == null ? null : password.getBytes("UTF-8"));
        }
      }
      mySession = jsch.getSession(user, host, port);
      if (!keys && password != null) {
        mySession.setPassword(password);
      }
      String checking = (String)options.getOption(builder, "strictHostKeyChecking");
      mySession.setConfig("StrictHostKeyChecking", checking == null ? "no" : checking);
      UserInfo info = (UserInfo)options.getOption(builder, "userInfo");
      if (info != null) mySession.setUserInfo(info);
      SocketFactory sockets = (SocketFactory)options.getOption(builder, "socketFactory");
      if (sockets != null) mySession.setSocketFactory(sockets);
      Integer timeout = (Integer)options.getOption(builder, "timeout");
      if (timeout != null) mySession.setTimeout(timeout);
      mySession.connect();
      myChannel = (ChannelSftp)mySession.openChannel("sftp");
      myChannel.connect();
      String encoding = (String)options.getOption(builder, "controlEncoding");
      if (encoding != null) myChannel.setFilenameEncoding(encoding);
      String override = (String)options.getOption(builder, "homeFolderOverride");
      if (Boolean.TRUE.equals(options.getOption(builder, "userDirIsRoot"))) {
        myBase = myChannel.pwd();
      }
      else {
        myBase = override == null || override.isEmpty() ? "/" : override;
      }
    }
    catch (JSchException e) {
      throw new FileSystemException("vfs.provider.sftp/connect.error", host, e);
    }
    catch (SftpException e) {
      close();
      throw new FileSystemException("vfs.provider.sftp/connect.error", host, e);
    }
    catch (java.io.IOException e) {
      throw new FileSystemException("vfs.provider.sftp/connect.error", host, e);
    }
  }

  protected String getServerPath(String path) {
    return AbstractFileName.normalize(myBase + "/" + path);
  }

  protected synchronized Stat stat(String path) throws SftpException {
    try {
      boolean link = myChannel.lstat(getServerPath(path)).isLink();
      SftpATTRS attrs = myChannel.stat(getServerPath(path));
      String name = path.substring(path.lastIndexOf('/') + 1);
      return new Stat(attrs.isDir() ? FileType.FOLDER : FileType.FILE, attrs.getSize(), attrs.getMTime() * 1000L, name.startsWith("."), link);
    }
    catch (SftpException e) {
      if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) return null;
      throw e;
    }
  }

  protected synchronized List<String> list(String path) throws SftpException {
    List<String> names = new ArrayList<String>();
    for (Object entry : myChannel.ls(getServerPath(path))) {
      String name = ((ChannelSftp.LsEntry)entry).getFilename();
      if (!name.equals(".") && !name.equals("..")) names.add(name);
    }
    return names;
  }

  protected synchronized void mkdir(String path) throws SftpException {
    myChannel.mkdir(getServerPath(path));
  }

  protected synchronized void delete(String path, boolean folder) throws SftpException {
    if (folder) myChannel.rmdir(getServerPath(path));
    else myChannel.rm(getServerPath(path));
  }

  protected synchronized void rename(String from, String to) throws SftpException {
    myChannel.rename(getServerPath(from), getServerPath(to));
  }

  protected synchronized InputStream read(String path) throws SftpException {
    return myChannel.get(getServerPath(path));
  }

  protected synchronized OutputStream write(String path, boolean append) throws SftpException {
    return myChannel.put(getServerPath(path), append ? ChannelSftp.APPEND : ChannelSftp.OVERWRITE);
  }

  protected synchronized void setLastModified(String path, long time) throws SftpException {
    myChannel.setMtime(getServerPath(path), (int)(time / 1000));
  }

  protected synchronized void chmod(String path, int permissions) throws SftpException {
    myChannel.chmod(permissions, getServerPath(path));
  }

  public double getLastModTimeAccuracy() {
    return 1000;
  }

  public synchronized void close() {
    if (myChannel != null) myChannel.disconnect();
    if (mySession != null) mySession.disconnect();
  }
}
