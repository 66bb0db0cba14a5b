/*
 * Opens SSH sessions and SFTP channels to the remote host described by a RemoteSdkData, using
 * JSch. connectJSch loads a known-hosts file from getKnownHosts. That is either the file set in
 * the SDK data or the default found through findKnownHostsPath, findKnownHosts and findSshDir. It
 * then connects with a fixed timeout and zlib-or-none compression. createSftpChannel expects a
 * session that is already connected, such as one returned by connectJSch. getAttrs turns any
 * lookup failure into null.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remotesdk.RemoteSdkData;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jetbrains.plugins.remotesdk.RemoteRunUserInfo;

import java.io.File;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SshUtil {
  private static final Logger LOG = Logger.getInstance(SshUtil.class);
  /**
   * Timeout in seconds; each use multiplies it by 1000 because JSch takes milliseconds, so 60
   * becomes 60000 ms for the socket timeout, the handshake and the SFTP channel connect.
   */
  public static final int TIMEOUT = 60;

  public static Session connectJSch(@NotNull RemoteSdkData sdkData, @Nullable Object projectOrComponent) throws JSchException {
    JSch jsch = new JSch();
    final String knownHosts = getKnownHosts(sdkData);
    if (knownHosts != null) {
      try {
        // A known-hosts file that cannot be loaded is only logged, so the connection still goes
        // ahead without those host keys.
        jsch.setKnownHosts(knownHosts);
      } catch (JSchException e) {
        LOG.error("Can't set known hosts file", e);
      }
    }
    // An identity is registered only for key-pair authentication; otherwise JSch gets no private
    // key from this method.
    if (sdkData.isUseKeyPair()) {
      jsch.addIdentity(sdkData.getPrivateKeyFile(), sdkData.getPassphrase());
    }

    Session session = jsch.getSession(sdkData.getUserName(), sdkData.getHost(), sdkData.getPort());
    session.setTimeout(TIMEOUT * 1000);

    Properties config = createConfig();
    if (config.size() > 0) {
      session.setConfig(config);
    }

    // The user info must be set before connect, because JSch queries it during host-key checking
    // and authentication.
    session.setUserInfo(new RemoteRunUserInfo(projectOrComponent, sdkData));
    // handshake and authenticate
    session.connect(TIMEOUT * 1000);
    return session;
  }

  private static Properties createConfig() {
    Properties config = new Properties();
    // Each direction offers zlib first and none as a fallback, so servers without compression
    // still negotiate.
    config.setProperty("compression.s2c", "zlib,none");
    config.setProperty("compression.c2s", "zlib,none");
    return config;
  }

  @Nullable
  private static String getKnownHosts(@NotNull RemoteSdkData sdkData) {
    String knownHosts;
    // A non-empty file in the SDK data wins; a null or empty one falls back to the default path,
    // and the result is null when no .ssh directory is found.
    if (!StringUtil.isEmpty(sdkData.getKnownHostsFile())) {
      knownHosts = sdkData.getKnownHostsFile();
    }
    else {
      knownHosts = findKnownHostsPath();
    }
    return knownHosts;
  }

  public static ChannelSftp createSftpChannel(@NotNull Session sshSession) throws JSchException {
    // preparing SFTP
    Channel channel = sshSession.openChannel("sftp");
    ChannelSftp chan = (ChannelSftp)channel;
    chan.connect(TIMEOUT * 1000);
    return chan;
  }

  @Nullable
  public static SftpATTRS getAttrs(@NotNull ChannelSftp channel, @NotNull String path) {
    try {
      // lstat does not follow symbolic links; any exception, including a missing path, yields
      // null, so callers cannot tell absence from error.
      return channel.lstat(path);
    }
    catch (Exception e) {
      return null;
    }
  }

  @Nullable
  public static File findKnownHosts() {
    final File sshDir = findSshDir();
    if (sshDir != null) {
      // The file is returned whether or not known_hosts itself exists; only the directory is
      // checked.
      return new File(sshDir, "known_hosts");
    }
    return null;
  }

  @Nullable
  public static String findKnownHostsPath() {
    final File knownHosts = findKnownHosts();
    if (knownHosts != null) {
      return knownHosts.getPath();
    }
    return null;
  }


  private static final String SSH_DIR_NAME = ".ssh";

  @Nullable
  public static File findSshDir() {
    // The user's home .ssh is tried first; the Cygwin path is only a Windows fallback.
    final File sshDir = new File(System.getProperty("user.home"), SSH_DIR_NAME);
    if (sshDir.exists()) return sshDir;

    if (SystemInfo.isWindows) {
      final String userName = System.getProperty("user.name");
      // fall back to the default Cygwin home directory
      final File ssh = new File("C:\\cygwin\\home\\" + userName + "\\" + SSH_DIR_NAME);
      if (ssh.exists()) {
        return ssh;
      }
    }

    return null;
  }

}
