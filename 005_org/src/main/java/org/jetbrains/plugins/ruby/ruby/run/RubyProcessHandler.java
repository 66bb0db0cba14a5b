package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.process.ProcessListener;
import com.intellij.openapi.util.Key;
import org.jetbrains.plugins.ruby.console.RubyLanguageConsole;

/** Written from its callers in this project: only the members that they use. */
public class RubyProcessHandler {
  public void setConsole(RubyLanguageConsole p0) { }
  protected void textAvailable(String p0, Key p1) { }
  public void setPrompt(String p0) { }
  public void queueUiUpdate(boolean p0) { }
  public void addProcessListener(ProcessListener p0) { }
  /** The charset the interpreter's output is read in: the platform's default one. */
  public static java.nio.charset.Charset getOutputEncoding() { return java.nio.charset.Charset.defaultCharset(); }
}
