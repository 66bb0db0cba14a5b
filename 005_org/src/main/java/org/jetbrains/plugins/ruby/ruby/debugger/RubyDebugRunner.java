/*
 * Starts Ruby run configurations under the debug executor. It saves all documents, asks the
 * command-line state for the command line and its process handler, then picks a debug path based
 * on whether a debug port was supplied. With a port, it builds a RubyDebuggerProxy and a
 * RubyDebugTarget on the local host, optionally starts a RubyProcessDispatcher for multiprocess
 * debugging, and passes these objects, the handler and the source converter to a RubyDebugProcess
 * in a new XDebugger session. Without a port, the existing handler is reused by a
 * RubyMotionSimulatorDebugProcess. If attaching the target fails, the dispatcher is stopped and
 * the process is destroyed before an ExecutionException is thrown.
 */
package org.jetbrains.plugins.ruby.ruby.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.GenericProgramRunner;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.util.net.NetUtils;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.jetbrains.cidr.execution.AppRunParameters;
import com.jetbrains.cidr.execution.ProcessHandlerWithPID;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.motion.run.ProcessHandlerWithDetachSemaphore;
import org.jetbrains.plugins.ruby.motion.run.RubyMotionSimulatorDebugProcess;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyDebugProcess;
import org.jetbrains.plugins.ruby.ruby.debugger.settings.RubyDebuggerSettings;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.rubyforge.debugcommons.RubyDebuggerProxy;
import org.rubyforge.debugcommons.model.RubyDebugTarget;

public class RubyDebugRunner extends GenericProgramRunner {

    private static final Logger LOG = Logger.getInstance(RubyDebugRunner.class.getName());

    public static final int RUBY_DEBUG_DEFAULT_TIMEOUT = 10;
    /**
     * Returned by getRunnerId as this runner's identifier.
     */
    public static final String ID = "RubyDebugRunner";

    @Override
    @NotNull
    public String getRunnerId() {
        return ID;
    }

    @Override
    public boolean canRun(@NotNull final String executorId, @NotNull final RunProfile profile) {
        // Accepts only the default debug executor combined with configurations derived from
        // AbstractRubyRunConfiguration, so every other executor or profile is left to other
        // runners.
        return DefaultDebugExecutor.EXECUTOR_ID.equals(executorId) && (profile instanceof AbstractRubyRunConfiguration);
    }

    @Override
    protected RunContentDescriptor doExecute(final Project project, final Executor executor, final RunProfileState runProfileState, final RunContentDescriptor descriptor, final ExecutionEnvironment environment)
            throws ExecutionException {
        // Saving first means the launched script runs the text currently shown in the editor.
        FileDocumentManager.getInstance().saveAllDocuments();

        if (LOG.isDebugEnabled()) {
            LOG.debug("Initializing debugger service");
        }

        // The cast assumes every accepted Ruby configuration yields a
        // RubyAbstractCommandLineState; any other state would throw ClassCastException here.
        final RubyAbstractCommandLineState state = (RubyAbstractCommandLineState) runProfileState;

        Pair<RubyCommandLineData, ProcessHandler> data = state.createCommandLineAndProcessHandler();
        final ProcessHandler serverProcessHandler = data.getSecond();
        final RubyCommandLineData commandLineData = data.getFirst();

        // Settings travel from the state to the runner as user data on the command-line data:
        // converter, debug port, script and dispatcher port.
        final SourcePositionConverter converter = commandLineData.getUserData(RubyCommandLineData.SOURCE_POSITION_CONVERTER_KEY);
        Integer debugPort = commandLineData.getUserData(RubyCommandLineData.DEBUG_PORT_KEY);
        if (debugPort == null) {
            // No debug port: debug through the RubyMotion simulator process instead
           return startSimpleDebugSession(project, state, environment, descriptor, serverProcessHandler);
        }

        // The converter is checked only after the port branch because only the proxy-based path
        // uses it.
        assert converter != null : "source position converter must not be null";

        final String script = commandLineData.getUserData(RubyCommandLineData.DEBUGED_SCRIPT_KEY);
        // The same configured timeout is given to the proxy and later to RubyDebugProcess.
        final int timeout = RubyDebuggerSettings.getInstance().getState().getTimeout();
        final RubyDebuggerProxy proxy =
                new RubyDebuggerProxy(RubyDebuggerProxy.RUBY_DEBUG, timeout);

        assert script != null : "script cannot be null";

        final String host = NetUtils.getLocalHostString();
        final Integer dispatcherPort = commandLineData.getCopyableUserData(RubyCommandLineData.DISPATCHER_KEY);
        //noinspection ConstantConditions
        final RubyProcessDispatcher acceptor =
                RubyDebuggerSettings.getInstance().getState().isMultiprocess() && dispatcherPort != null ?
                        new RubyProcessDispatcher(host, dispatcherPort) : null;

        if (acceptor != null) {
            acceptor.start();
        }

        final Process serverProcess;
        // Only an OSProcessHandler exposes the underlying Process, so other handler types leave
        // serverProcess null.
        if (serverProcessHandler instanceof OSProcessHandler) {
            OSProcessHandler handler = (OSProcessHandler) serverProcessHandler;
            serverProcess = handler.getProcess();
        } else {
            serverProcess = null;
        }

        RubyDebugTarget target;
        // With a known process the target also carries the process and the script; otherwise it
        // knows only host and port.
        if (serverProcess != null) {
            target = new RubyDebugTarget(proxy, host, debugPort, serverProcess, script, null);
        } else {
            target = new RubyDebugTarget(proxy, host, debugPort);
        }

        try {
            // Any exception thrown while the proxy takes the target is caught below and turned
            // into a failed launch.
            proxy.setDebugTarget(target);
        } catch (Exception e) {
            StringBuilder infoMessage = new StringBuilder();
            infoMessage.append("Localhost = ").append(host);
            try {
                final InetAddress address = InetAddress.getByName(host);
                infoMessage.append(" (").append(address).append(")");
            } catch (UnknownHostException e1) {
                //ignore
            }
            infoMessage.append(", ").append("port = ").append(debugPort);

            LOG.debug(infoMessage.toString(), e);
            // No debug session takes over the started dispatcher and Ruby process, so they are
            // released here.
            if (acceptor != null) {
                acceptor.stop();
            }
            serverProcessHandler.destroyProcess();
            // Only the message is passed on; the stack trace is kept in the debug log entry above.
            throw new ExecutionException(e.getMessage());
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Debugger service initialized. Starting RubyDebugProcess");
        }

        // The starter runs when the session is created and hands the shared proxy, handler,
        // dispatcher and timeout to RubyDebugProcess, which then owns them; the session's
        // descriptor is the result.
        return XDebuggerManager.getInstance(project).startSession(this, environment, descriptor,
                new XDebugProcessStarter() {
                    @Override
                    @NotNull
                    public XDebugProcess start(@NotNull final XDebugSession session) {
                        final RubyDebugProcess debugProcess = new RubyDebugProcess(session,
                                state, serverProcessHandler, proxy, timeout, converter, executor, acceptor);
                        return debugProcess;
                    }
                }).getRunContentDescriptor();
    }

    private RunContentDescriptor startSimpleDebugSession(final Project project,
                                                         final RunProfileState state,
                                                         ExecutionEnvironment environment,
                                                         RunContentDescriptor descriptor,
                                                         final ProcessHandler handler) throws ExecutionException {
        return XDebuggerManager.getInstance(project).startSession(this, environment, descriptor,
                new XDebugProcessStarter() {
                    @Override
                    @NotNull
                    public XDebugProcess start(@NotNull final XDebugSession session) {
                        final RubyMotionSimulatorDebugProcess debugProcess;
                        try {
                            // This cast assumes the same RubyAbstractCommandLineState type that
                            // doExecute already relied on.
                            TextConsoleBuilder consoleBuilder = ((RubyAbstractCommandLineState) state).getConsoleBuilder();
                            debugProcess = new RubyMotionSimulatorDebugProcess(project, session, consoleBuilder,
                                    handler) {
                               // This override makes the simulator debug process reuse the handler
                               // that was already created instead of making a new one; the handler
                               // must implement both ProcessHandlerWithDetachSemaphore and
                               // ProcessHandlerWithPID, and it receives the superclass semaphore
                               // myProceedWithKillingSemaphore.
                               @Override
                               protected ProcessHandlerWithPID createSimulatorProcessHandler(AppRunParameters appParameters) throws ExecutionException {
                                   ((ProcessHandlerWithDetachSemaphore)handler).setDetachSemaphore(myProceedWithKillingSemaphore);
                                   return (ProcessHandlerWithPID) handler;
                               }
                            };
                            // start is invoked here, inside the starter; its checked
                            // ExecutionException is rethrown as a RuntimeException because
                            // start(XDebugSession) cannot declare it.
                            debugProcess.start();
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e);
                        }

                        return debugProcess;
                    }
                }).getRunContentDescriptor();
    }
}
