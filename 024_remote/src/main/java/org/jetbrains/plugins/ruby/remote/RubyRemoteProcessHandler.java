/*
 * Handles a Ruby process run over SSH through JSch and manages the port tunnels opened for it.
 * addTunnel opens a tunnel in the given direction and records it. addTunnelForRemoteServer finds a
 * free local port and forwards it to a port on the remote host. A listener calls removeTunnels
 * when the process is about to terminate and again once it has terminated. Each call empties the
 * recorded list, so later calls have nothing left to remove.
 */
package org.jetbrains.plugins.ruby.remote;

import com.google.common.collect.Lists;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.net.NetUtils;
import com.jcraft.jsch.JSchException;
import com.jetbrains.plugins.remotesdk.BaseRemoteProcessHandler;
import com.jetbrains.plugins.remotesdk.transport.JschProcess;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;
import org.jetbrains.plugins.ruby.ruby.run.RubyProcessHandlerEx;

public class RubyRemoteProcessHandler extends BaseRemoteProcessHandler implements RubyProcessHandlerEx {
  private final static Logger LOG = Logger.getInstance(RubyRemoteProcessHandler.class);

  /**
   * Copy-on-write lets addTunnel and the termination listener use the list from different threads
   * without iteration failing.
   */
  private final List<PortForwarding> myRegisteredForwardings = Lists.newCopyOnWriteArrayList();

  public RubyRemoteProcessHandler(@NotNull final JschProcess process, @Nullable String commandLine, @Nullable Charset defaultCharset) {
    super(checkProcess(process), commandLine, defaultCharset);

    addProcessListener(new ProcessAdapter() {
      @Override
      public void processTerminated(final ProcessEvent event) {
        removeTunnels(getProcess(), "processTerminated");
      }

      @Override
      public void processWillTerminate(final ProcessEvent event, boolean willBeDestroyed) {
        LOG.info("processWillTerminate()" + ":" + event.getText());
        removeTunnels(getProcess(), "processWillTerminate");
      }
    });
  }

  private static JschProcess checkProcess(JschProcess process) {
    if (process == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyRemoteProcessHandler.<init> must not be null");
    }
    return process;
  }

  private void removeTunnels(@Nullable JschProcess process, @NotNull String event) {
    if (event == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyRemoteProcessHandler.removeTunnels must not be null");
    }
    if (process == null) {
      return;
    }
    // The list is copied and then cleared so a second termination event does not remove the same
    // forwardings again. Only REMOTE_TO_LOCAL entries are removed from the session by local port;
    // LOCAL_TO_REMOTE entries just leave the list.
    final List<PortForwarding> localForwardings = Lists.newArrayList(myRegisteredForwardings);
    myRegisteredForwardings.clear();
    for (PortForwarding forwarding : localForwardings) {
      if (forwarding.getDirection() == PortForwarding.Direction.REMOTE_TO_LOCAL) {
        try {
          LOG.info(event + ": " + "removing port forwarding - " + forwarding);
          process.getSession().getSession().delPortForwardingL(forwarding.getLocalPort());
        }
        catch (JSchException e) {
          // A failed removal is logged and the loop goes on with the remaining forwardings.
          LOG.info("Unable to remove port forwarding", e);
        }
      }
    }
  }

  @Override
  public void addTunnel(@NotNull PortForwarding portForwarding) throws ExecutionException {
    if (portForwarding == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyRemoteProcessHandler.addTunnel must not be null");
    }
    LOG.info("Adding new tunnel - " + portForwarding);
    // REMOTE_TO_LOCAL opens a local tunnel from the local port to remote host and port;
    // LOCAL_TO_REMOTE opens a remote tunnel back to the local host and port. An exception from
    // either leaves the list unchanged.
    switch (portForwarding.getDirection()) {
      case REMOTE_TO_LOCAL:
        getProcess().addLocalTunnel(portForwarding.getLocalPort(), portForwarding.getRemoteHostName(), portForwarding.getRemotePort());
        break;
      case LOCAL_TO_REMOTE:
        getProcess().addRemoteTunnel(portForwarding.getRemotePort(), portForwarding.getLocalHostName(), portForwarding.getLocalPort());
        break;
      default:
        // The assertion fires only with assertions enabled; otherwise an unknown direction opens
        // no tunnel but is still recorded.
        assert false : "Unexpected port forwarding direction " + portForwarding.getDirection();
    }
    myRegisteredForwardings.add(portForwarding);
  }

  @Override
  public int addTunnelForRemoteServer(int remotePort) throws ExecutionException {
    try {
      int localPort = NetUtils.findAvailableSocketPort();
      addTunnel(PortForwarding.remoteToLocal("127.0.0.1", remotePort, localPort));
      return localPort;
    }
    catch (IOException e) {
      throw new ExecutionException("Unable to find local free socket.", e);
    }
  }
}
