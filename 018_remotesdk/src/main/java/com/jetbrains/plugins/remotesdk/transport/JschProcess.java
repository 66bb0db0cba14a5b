/*
 * Adapts a JSch exec channel to java.lang.Process so process handlers can read from and wait on a
 * remote command. The streams are captured when the object is made, exit state comes from whether
 * the channel has closed, and destroy disconnects the channel. Tunnels go through the JSch session
 * of the owning run session.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.execution.ExecutionException;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

/**
 * A process run on the remote host: the exec channel's streams and exit status, and the tunnels of its session.
 */
public class JschProcess extends Process {
  @NotNull private final SshRunProcessSession mySession;
  @NotNull private final ChannelExec myChannel;
  private final InputStream myInputStream;
  private final InputStream myErrorStream;
  private final OutputStream myOutputStream;

  /**
   * Package-private, so only the transport package creates it, from a session and a channel.
   */
  JschProcess(@NotNull SshRunProcessSession session, @NotNull ChannelExec channel) throws IOException {
    mySession = session;
    myChannel = channel;
    // the streams are taken before the channel connects, so no output is lost
    myInputStream = channel.getInputStream();
    myErrorStream = channel.getErrStream();
    myOutputStream = channel.getOutputStream();
  }

  @NotNull
  public SshRunProcessSession getSession() {
    return mySession;
  }

  @Override
  public OutputStream getOutputStream() {
    return myOutputStream;
  }

  @Override
  public InputStream getInputStream() {
    return myInputStream;
  }

  @Override
  public InputStream getErrorStream() {
    return myErrorStream;
  }

  @Override
  public int waitFor() throws InterruptedException {
    // Polls every 50 ms until the channel closes. An interrupt during the sleep ends the wait with
    // InterruptedException.
    while (!myChannel.isClosed()) {
      Thread.sleep(50);
    }
    return exitValue();
  }

  @Override
  public int exitValue() {
    // Until the channel closes there is no exit status, so this throws, as Process.exitValue does
    // for a running process.
    if (!myChannel.isClosed()) throw new IllegalThreadStateException("process has not exited");
    return myChannel.getExitStatus();
  }

  @Override
  public boolean isAlive() {
    return !myChannel.isClosed();
  }

  @Override
  public void destroy() {
    // Only the channel is disconnected. The session and its tunnels are left as they are.
    myChannel.disconnect();
  }

  /** Connections to localPort here reach remoteHost:remotePort as seen from the remote host. */
  public void addLocalTunnel(int localPort, String remoteHost, int remotePort) throws ExecutionException {
    try {
      mySession.getSession().setPortForwardingL(localPort, remoteHost, remotePort);
    }
    catch (JSchException e) {
      // A JSch failure becomes an ExecutionException that keeps the same message and cause.
      throw new ExecutionException(e.getMessage(), e);
    }
  }

  /** Connections to remotePort on the remote host reach localHost:localPort here. */
  public void addRemoteTunnel(int remotePort, String localHost, int localPort) throws ExecutionException {
    try {
      mySession.getSession().setPortForwardingR(remotePort, localHost, localPort);
    }
    catch (JSchException e) {
      throw new ExecutionException(e.getMessage(), e);
    }
  }
}
