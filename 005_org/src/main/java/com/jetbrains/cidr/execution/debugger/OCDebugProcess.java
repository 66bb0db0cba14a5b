package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;
import com.jetbrains.cidr.execution.AppRunParameters;
import com.jetbrains.cidr.execution.Installer;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackend;
import com.jetbrains.cidr.execution.debugger.backend.GDBDriverStarter;
import com.jetbrains.cidr.execution.debugger.backend.HandlerAdapter;
import com.jetbrains.cidr.execution.debugger.backend.LLFrame;
import com.jetbrains.cidr.execution.debugger.backend.LLThread;
import com.jetbrains.cidr.execution.debugger.backend.ValueRendererFactory;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.breakpoints.RubyLineBreakpointType;

/**
 * Debug session of a native program under GDB: the driver the GDB starter launches loads the program, takes the
 * session's line breakpoints (RubyMotion's, whose Ruby lines are compiled into the program), runs it, and each stop is
 * shown with the thread's frames, whose values are rendered by this session's factory.
 */
public class OCDebugProcess extends XDebugProcess {
  @NotNull private final AppRunParameters myParameters;
  @NotNull private final GDBDriver myDriver;
  private final Map<Integer, XLineBreakpoint<?>> myBreakpoints = new ConcurrentHashMap<Integer, XLineBreakpoint<?>>();
  private final ValueRendererFactory myValueRendererFactory = new ValueRendererFactory(DebuggerBackend.GDB) {
    @Override
    protected boolean printArrayDisplayString() {
      return false;
    }
  };
  private ExecutionConsole myConsole;

  public OCDebugProcess(@NotNull XDebugSession session, @NotNull final AppRunParameters parameters) {
    super(session);
    myParameters = parameters;
    myDriver = new GDBDriver(new HandlerAdapter() {
      @Override
      public void handleBreakpoint(int breakpointId, @NotNull List<LLThread> threads, int tid) {
        final XLineBreakpoint<?> breakpoint = myBreakpoints.get(breakpointId);
        final XSuspendContext context = createSuspendContext(tid);
        if (breakpoint != null) {
          getSession().breakpointReached(breakpoint, null, context);
        }
        else {
          getSession().positionReached(context);
        }
      }

      @Override
      public void handleInterrupted(@NotNull List<LLThread> threads, int tid) {
        getSession().positionReached(createSuspendContext(tid));
      }

      @Override
      public void handleTargetOutput(@NotNull String text, @NotNull Key outputType) {
        print(text, outputType == ProcessOutputTypes.STDERR ? ConsoleViewContentType.ERROR_OUTPUT : ConsoleViewContentType.NORMAL_OUTPUT);
      }

      @Override
      public void handleTargetFinished(int priority, String comment) {
        print(comment + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
        stopSession();
      }

      @Override
      public void handleTargetTerminated() {
        stopSession();
      }
    }, new GDBDriverStarter(), new Installer() {
      @Override
      public AppRunParameters getParams() {
        return parameters;
      }
    });
  }

  /** Starts GDB with the program loaded; it runs once the session has taken the breakpoints. */
  public void start() throws ExecutionException {
    myDriver.start();
    myDriver.loadForLaunch(myParameters.getExecutable());
  }

  @NotNull
  public GDBDriver getDriver() {
    return myDriver;
  }

  /** Chooses how values of this session are rendered; depends on the debugger in use. */
  public ValueRendererFactory getValueRendererFactory() {
    return myValueRendererFactory;
  }

  @Override
  public XBreakpointHandler<?>[] getBreakpointHandlers() {
    return new XBreakpointHandler<?>[]{new XBreakpointHandler<XLineBreakpoint<?>>((Class)RubyLineBreakpointType.class) {
      @Override
      public void registerBreakpoint(XLineBreakpoint<?> breakpoint) {
        try {
          myBreakpoints.put(myDriver.addBreakpoint(VfsUtil.urlToPath(breakpoint.getFileUrl()), breakpoint.getLine() + 1), breakpoint);
          getSession().updateBreakpointPresentation(breakpoint, null, null);
        }
        catch (ExecutionException e) {
          getSession().updateBreakpointPresentation(breakpoint, null, e.getMessage());
        }
      }

      @Override
      public void unregisterBreakpoint(XLineBreakpoint<?> breakpoint, boolean temporary) {
        for (Map.Entry<Integer, XLineBreakpoint<?>> entry : myBreakpoints.entrySet()) {
          if (entry.getValue() != breakpoint || myBreakpoints.remove(entry.getKey()) == null) continue;
          try {
            myDriver.removeBreakpoint(entry.getKey());
          }
          catch (ExecutionException e) {
            getSession().reportError(e.getMessage());
          }
        }
      }
    }};
  }

  @Override
  public void sessionInitialized() {
    try {
      myDriver.launch();
    }
    catch (ExecutionException e) {
      getSession().reportError(e.getMessage());
      stopSession();
    }
  }

  @Override
  public ExecutionConsole createConsole() {
    if (myConsole == null) myConsole = super.createConsole();
    return myConsole;
  }

  private void print(String text, ConsoleViewContentType type) {
    if (createConsole() instanceof ConsoleView) ((ConsoleView)createConsole()).print(text, type);
  }

  @Override
  public void resume() {
    try {
      myDriver.resume();
    }
    catch (ExecutionException e) {
      getSession().reportError(e.getMessage());
    }
  }

  @Override
  public void stop() {
    myDriver.stop();
  }

  /** The session is stopped apart from GDB's reader, which waits for the values of the last stop to be shown. */
  private void stopSession() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        getSession().stop();
      }
    }, "native debugger stop").start();
  }

  /** The source the frame stopped in, where type names are resolved: its file, or its folder where no language here reads it (C++). */
  private PsiElement findContext(VirtualFile file) {
    final PsiManager manager = PsiManager.getInstance(getSession().getProject());
    final PsiFile psiFile = manager.findFile(file);
    return psiFile != null ? psiFile : manager.findDirectory(file.getParent());
  }

  private XSuspendContext createSuspendContext(final int threadId) {
    final List<XStackFrame> frames = new ArrayList<XStackFrame>();
    try {
      for (LLFrame frame : myDriver.getFrames(threadId)) {
        final VirtualFile file = frame.getFile() == null ? null : LocalFileSystem.getInstance().findFileByPath(frame.getFile());
        final XSourcePosition position = file == null ? null : XDebuggerUtil.getInstance().createPosition(file, frame.getLine() - 1);
        frames.add(new OCStackFrame(this, threadId, frame, position, file == null ? null : findContext(file)));
      }
    }
    catch (ExecutionException e) {
      getSession().reportError(e.getMessage());
    }
    final XExecutionStack stack = new XExecutionStack("Thread-" + threadId) {
      @Override
      public XStackFrame getTopFrame() {
        return frames.isEmpty() ? null : frames.get(0);
      }

      @Override
      public void computeStackFrames(int firstFrameIndex, XStackFrameContainer container) {
        container.addStackFrames(firstFrameIndex < frames.size() ? frames.subList(firstFrameIndex, frames.size()) : new ArrayList<XStackFrame>(), true);
      }
    };
    return new XSuspendContext() {
      @Override
      public XExecutionStack getActiveExecutionStack() {
        return stack;
      }
    };
  }
}
