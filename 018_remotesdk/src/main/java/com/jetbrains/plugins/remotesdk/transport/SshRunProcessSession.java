/*
 * Wraps a JSch session so that commands can be started on it. Each exec opens a fresh "exec"
 * channel on the same session, sets the command and the pty flag, connects it and returns a
 * JschProcess bound to this session and that channel.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * An SSH session that runs commands on the remote host, each on an exec channel of its own.
 */
public class SshRunProcessSession {
  @NotNull private final Session mySession;

  public SshRunProcessSession(@NotNull Session session) {
    mySession = session;
  }

  @NotNull
  public Session getSession() {
    return mySession;
  }

  public boolean isConnected() {
    return mySession.isConnected();
  }

  /** Starts the command; timeout is in seconds, for opening the channel. */
  @NotNull
  public JschProcess exec(@NotNull String command, int timeout, boolean allocatePty) throws JSchException, IOException {
    ChannelExec channel = (ChannelExec)mySession.openChannel("exec");
    channel.setCommand(command);
    // Command and pty are set before connect, because the channel sends its exec request when it
    // connects.
    channel.setPty(allocatePty);
    JschProcess process = new JschProcess(this, channel);
    // Seconds become milliseconds: 30 gives 30000.
    channel.connect(timeout * 1000);
    return process;
  }
}
