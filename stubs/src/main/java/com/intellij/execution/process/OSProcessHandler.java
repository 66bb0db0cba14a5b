package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.OSProcessHandler: the handler of a started OS process. */
public class OSProcessHandler extends ProcessHandler {
  private final Process myProcess;
  private final String myCommandLine;

  public OSProcessHandler(Process process, String commandLine) {
    myProcess = process;
    myCommandLine = commandLine;
  }

  public Process getProcess() {
    return myProcess;
  }

  public String getCommandLine() {
    return myCommandLine;
  }

  /** The listeners hear that the process will end, and it is ended. */
  @Override
  public void destroyProcess() {
    super.destroyProcess();
    myProcess.destroy();
  }

  @Override
  public boolean isProcessTerminated() {
    return !myProcess.isAlive();
  }

  /** Reads the process's output and error lines on threads of their own for the listeners, then tells them of its end. */
  @Override
  public void startNotify() {
    super.startNotify();
    final Thread errors = new Thread(() -> pump(myProcess.getErrorStream(), ProcessOutputTypes.STDERR), "process stderr");
    new Thread(() -> {
      errors.start();
      pump(myProcess.getInputStream(), ProcessOutputTypes.STDOUT);
      try {
        errors.join();
        notifyProcessTerminated(myProcess.waitFor());
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }, "process stdout").start();
  }

  private void pump(java.io.InputStream stream, com.intellij.openapi.util.Key outputType) {
    // Output is always decoded as UTF-8 and passed on one line at a time, each ending in \n. The
    // host's handler decodes with the command line's charset.
    try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(stream, java.nio.charset.StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) notifyTextAvailable(line + "\n", outputType);
    }
    catch (java.io.IOException ignored) {
    }
  }
}
