/*
 * Listens on a server socket for debugged Ruby processes that report their debugger port, then
 * connects a RubyDebuggerProxy to host at that port and attaches it to the RubyDebugProcess.
 * Callers construct the dispatcher, which binds the socket, and set the process and optionally a
 * handler. They then call start to spawn the accept thread and getPort to learn where the process
 * must report. debugProcess must be set before a message arrives, because handlePortMessage uses
 * it without a check. stop closes the socket and ends the loop, after which getPort can no longer
 * be used.
 */
package org.jetbrains.plugins.ruby.ruby.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyDebugProcess;
import org.jetbrains.plugins.ruby.ruby.debugger.settings.RubyDebuggerSettings;
import org.jetbrains.plugins.ruby.ruby.run.RubyProcessHandlerEx;
import org.rubyforge.debugcommons.RubyDebuggerProxy;
import org.rubyforge.debugcommons.model.RubyDebugTarget;

public class RubyProcessDispatcher {
    static final Logger LOG = Logger.getInstance(RubyProcessDispatcher.class);
    /**
     * A static counter shared by all instances; it only numbers the accept threads' names.
     */
    private static int threadCounter = 0;

    /**
     * Volatile because stop runs on a different thread from the accept loop that reads this field
     * and running.
     */
    private volatile ServerSocket serverSocket;
    private volatile boolean running = true;

    final String host;

    RubyDebugProcess debugProcess;
    @Nullable RubyProcessHandlerEx processHandler;

    /**
     * With port 0, ServerSocket binds a free port chosen by the system, and getPort then reports
     * it. A bind failure becomes an ExecutionException.
     */
    public RubyProcessDispatcher(String host, int port) throws ExecutionException {
        super();
        this.host = host;
        try {
            serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            throw new ExecutionException("Failed to find free socket port for process dispatcher", e);
        }
    }

    public void start() {
        new Thread("RubyProcessDispatcher " + threadCounter++) {
            @Override
            public void run() {
                // Each iteration handles one connection: it reads a single message, hands it off,
                // and closes the socket.
                while (running) {
                    try {
                        final Socket socket = serverSocket.accept();
                        try {
                            // the process sends its debugger port as text
                            final byte[] bytes = new byte[5];
                            int lengthRead = socket.getInputStream().read(bytes);
                            // read returns -1 when the peer closed the connection without sending
                            // anything, and such connections are ignored.
                            if (lengthRead > 0) {
                                handlePortMessage(bytes, lengthRead);
                            }
                        } catch (IOException e) {
                            LOG.error(e);
                        } finally {
                            if (!socket.isClosed()) {
                                socket.close();
                            }
                        }
                    } catch (IOException e) {
                        // accept throws once stop closes the socket; stop also nulls serverSocket,
                        // so the loop ends. Any other IOException is ignored and the loop accepts
                        // again.
                        if (serverSocket == null) {
                            running = false;
                        }
                    }
                }
            }
        }.
                start();
    }

    /**
     * The work runs on a pooled thread, so the accept loop is free to take the next connection at
     * once. For example, the bytes "12345" give port 12345.
     */
    private void handlePortMessage(final byte[] bytes, final int length) {
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
            public void run() {
                int port = Integer.parseInt(new String(bytes, 0, length));
                try {
                    // When a RubyProcessHandlerEx was set, the reported port is replaced by the
                    // one addTunnelForRemoteServer returns; host stays the dispatcher's own.
                    if (processHandler != null) {
                        port = processHandler.addTunnelForRemoteServer(port);
                    }
                    final RubyDebuggerSettings settings = RubyDebuggerSettings.getInstance();
                    final int timeout = settings.getState().getTimeout();
                    final RubyDebuggerProxy debuggerProxy = new RubyDebuggerProxy(RubyDebuggerProxy.RUBY_DEBUG, timeout);

                    debuggerProxy.setDebugTarget(new RubyDebugTarget(debuggerProxy, host, port));
                    // The proxy is registered with the debug process before it is attached. A
                    // failure at any step is logged together with the host and port.
                    debugProcess.registerDebuggerProxy(debuggerProxy);
                    debugProcess.attachToProxy(debuggerProxy);
                    LOG.info("Connected to " + host + ":" + port);
                } catch (final Exception e) {
                    LOG.error("Failed to connect to process at " + host + ":" + port, e);
                }
            }
        });
    }

    /**
     * Closing the socket makes a blocked accept throw, which ends the loop. Calling stop again is
     * harmless, because of the null and isClosed check.
     */
    public void stop() {
        if (serverSocket != null && !serverSocket.isClosed()) {
            try {
                serverSocket.close();
            } catch (IOException ignore) { }
        }
        running = false;
        serverSocket = null;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void setProcess(RubyDebugProcess debugProcess) {
        this.debugProcess = debugProcess;
    }

    /**
     * Handlers of any other type are ignored, and the previous value stays in place.
     */
    public void setProcessHandler(@Nullable ProcessHandler processHandler) {
        if (processHandler instanceof RubyProcessHandlerEx) {
            this.processHandler = (RubyProcessHandlerEx) processHandler;
        }
    }
}
