package com.intellij.execution.process;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/** Stand-in for com.intellij.execution.process.CapturingProcessHandler: waits for a process and collects its output. */
public class CapturingProcessHandler {
  private final Process myProcess;
  private final Charset myCharset;

  public CapturingProcessHandler(Process process) {
    this(process, Charset.defaultCharset());
  }

  public CapturingProcessHandler(Process process, Charset charset) {
    myProcess = process;
    myCharset = charset;
  }

  public ProcessOutput runProcess() {
    return runProcess(-1);
  }

  /** Waits at most timeoutMillis (no limit when negative); on timeout the process is destroyed. */
  public ProcessOutput runProcess(int timeoutMillis) {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final ByteArrayOutputStream err = new ByteArrayOutputStream();
    final Thread outReader = pump(myProcess.getInputStream(), out);
    final Thread errReader = pump(myProcess.getErrorStream(), err);
    boolean timeout = false;
    int exitCode = -1;
    try {
      if (timeoutMillis < 0) {
        exitCode = myProcess.waitFor();
      }
      else if (myProcess.waitFor(timeoutMillis, TimeUnit.MILLISECONDS)) {
        exitCode = myProcess.exitValue();
      }
      else {
        timeout = true;
        myProcess.destroy();
      }
      // Each reader gets at most a second to finish after the process ends, so output still unread
      // by then is left out; IntelliJ's handler waits until its readers finish.
      outReader.join(1000);
      errReader.join(1000);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      timeout = true;
      myProcess.destroy();
    }
    synchronized (out) {
      synchronized (err) {
        return new ProcessOutput(new String(out.toByteArray(), myCharset), new String(err.toByteArray(), myCharset), exitCode, timeout);
      }
    }
  }

  private static Thread pump(final InputStream in, final ByteArrayOutputStream to) {
    final Thread thread = new Thread(new Runnable() {
      public void run() {
        final byte[] buffer = new byte[4096];
        try {
          int n;
          while ((n = in.read(buffer)) > 0) {
            synchronized (to) {
              to.write(buffer, 0, n);
            }
          }
        }
        catch (IOException ignored) {
        }
      }
    });
    thread.setDaemon(true);
    thread.start();
    return thread;
  }
}
