/*
 * Static helpers that start commands on a remote Ruby interpreter over SSH. createProcess first
 * gets a session for the SDK data through getSession, then passes the session, data and command
 * line to RemoteSdkUtil, which creates the process. The class keeps no state and cannot be
 * instantiated.
 */
package org.jetbrains.plugins.ruby.remote;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.Project;
import com.intellij.remotesdk.RemoteInterpreterException;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.transport.JschProcess;
import com.jetbrains.plugins.remotesdk.transport.SshConnectionManager;
import com.jetbrains.plugins.remotesdk.transport.SshRunProcessSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RubyRemoteProcessUtil {

  private RubyRemoteProcessUtil() {
  }

  @NotNull
  public static JschProcess createProcess(@Nullable final Project project,
                                          @NotNull final RubyRemoteSdkAdditionalData data,
                                          @NotNull final GeneralCommandLine commandLine,
                                          final boolean allocatePty) throws RemoteInterpreterException {
    final SshRunProcessSession session = getSession(project, data);
    // Only the pseudo-terminal choice comes from the caller; the last two flags are always passed
    // as false.
    final JschProcess process = RemoteSdkUtil.createRemoteProcess(session, data, commandLine, allocatePty, false, false);
    return process;
  }

  @NotNull
  public static SshRunProcessSession getSession(@Nullable final Project project,
                                                @NotNull final RubyRemoteSdkAdditionalData data) throws RemoteInterpreterException {
    // Delegates to the shared SshConnectionManager instance, passing the project, which may be
    // null, and the data.
    return SshConnectionManager.getInstance().getSession(project, data);
  }
}
