/*
 * ColoredProcessHandler for an already started Ruby process; it also carries the charset and
 * runner id it was made with, for callers to read back. Output text and listeners go straight to
 * the base class unchanged.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.process.ColoredProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.openapi.util.Key;
import java.nio.charset.Charset;
import org.jetbrains.plugins.ruby.console.RubyLanguageConsole;

/** The handler of a started Ruby process: output in the interpreter's charset, with its colours. */
public class RubyProcessHandler extends ColoredProcessHandler {
  /**
   * Stored and returned by getCharset; nothing else in this class reads it.
   */
  private final Charset myCharset;
  private final String myRunnerId;

  /**
   * The process must already be running; charset and runnerId are kept only for the getters.
   */
  public RubyProcessHandler(Process process, String commandLine, Charset charset, String runnerId) {
    super(process, commandLine);
    myCharset = charset;
    myRunnerId = runnerId;
  }

  public Charset getCharset() { return myCharset; }
  public String getRunnerId() { return myRunnerId; }

  public void setConsole(RubyLanguageConsole console) { }
  @Override
  protected void textAvailable(String text, Key attributes) { super.textAvailable(text, attributes); }
  public void setPrompt(String prompt) { }
  public void queueUiUpdate(boolean forceScrollToEnd) { }
  @Override
  public void addProcessListener(ProcessListener listener) { super.addProcessListener(listener); }
  /** The charset the interpreter's output is read in: the platform's default one. */
  public static java.nio.charset.Charset getOutputEncoding() { return java.nio.charset.Charset.defaultCharset(); }
}
