// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.remotesdk;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessHandler;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;

/** Written from its callers in this project: only the members that they use. */
public class BaseRemoteProcessHandler extends ProcessHandler {
  public int REMOTE_TO_LOCAL;
  public int LOCAL_TO_REMOTE;
  public void addTunnel(PortForwarding p0) throws ExecutionException { }
  public <R> R getProcess() { return null; }
  public int addTunnelForRemoteServer(int p0) throws ExecutionException { return 0; }
}
