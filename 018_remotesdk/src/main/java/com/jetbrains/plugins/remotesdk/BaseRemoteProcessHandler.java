/*
 * Reuses the local process handler to read a remote process's output, narrows getProcess to the
 * JschProcess it was built with, and keeps an optional charset. Subclasses must provide both
 * tunnel methods. addTunnelForRemoteServer returns the local port it chose for the remote one.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.jetbrains.plugins.remotesdk.transport.JschProcess;

import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;

/**
 * The handler of a process run on a remote host: its output is read as a local process's is; tunnels between the two
 * hosts are what subclasses add.
 */
public abstract class BaseRemoteProcessHandler extends OSProcessHandler {
  @Nullable private final Charset myCharset;

  protected BaseRemoteProcessHandler(@NotNull JschProcess process, @Nullable String commandLine, @Nullable Charset charset) {
    super(process, commandLine);
    myCharset = charset;
  }

  @Override
  public JschProcess getProcess() {
    // The cast holds because the only constructor takes a JschProcess.
    return (JschProcess)super.getProcess();
  }

  @Nullable
  public Charset getCharset() {
    return myCharset;
  }

  public abstract void addTunnel(@NotNull PortForwarding portForwarding) throws ExecutionException;

  /** A local port that reaches the given port of the remote host. */
  public abstract int addTunnelForRemoteServer(int remotePort) throws ExecutionException;
}
