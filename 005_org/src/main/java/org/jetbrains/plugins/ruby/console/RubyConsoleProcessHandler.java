/*
 * A process handler for an interactive Ruby console that cleans up and colours output before
 * printing it. textAvailable drops the echo of the last input and turns irb prompts into the
 * console's prompt. It then splits stdout into plain text and number, string and symbol segments
 * using the regexes below, each mapped to a content type registered in the static block. A debug
 * session controller added as a listener also receives the text.
 */
package org.jetbrains.plugins.ruby.console;

import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.process.ColoredProcessHandler;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyDebugProcess;
import org.jetbrains.plugins.ruby.ruby.lang.highlighter.RubyHighlighter;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleProcessHandlerEx;
import org.jetbrains.plugins.ruby.ruby.run.RubyProcessHandler;

public class RubyConsoleProcessHandler extends RubyProcessHandler implements RubyConsoleProcessHandlerEx {
  /**
   * Matches digits with optional underscore groups and one fractional part, when not preceded by a
   * word character, #, $ or =. So 1_000.5 matches whole, while the 1 in a1 or x=1 does not.
   */
  private static final String NUMBER_REGEX = "(?<![\\w_#$=])(\\d+(_\\d+)*(\\.\\d+)?)";
  private static final Pattern numberPattern = Pattern.compile(NUMBER_REGEX);

  /**
   * Matches double- or single-quoted text on one line. A single quote right after a word
   * character, as in don't, does not open a string.
   */
  private static final String STRING_REGEX = "((\"[^\"\n]*\")|((?<!\\w)'[^'\n]*'))";
  private static final Pattern stringPattern = Pattern.compile(STRING_REGEX);

  /**
   * Matches a colon followed by lowercase letters or underscores, when not after a colon or word
   * character. So :foo matches but the :b in A::b does not.
   */
  private static final String SYMBOL_REGEX = "((?<![:\\w]):[a-z_]+)";
  private static final Pattern symbolPattern = Pattern.compile(SYMBOL_REGEX);

  private static final Key stringKey = new Key("RUBY_STRING");
  private static final Key numberKey = new Key("RUBY_SYMBOL");
  private static final Key symbolKey = new Key("RUBY_SYMBOL");

  public static final String INPUT_PREFIX = ">>";
  private static final String secondaryPrompt = "?>";

  private static final Pattern tokenPattern;
  private static final String ansiReset = "\u001b[0;0m";

  static {
    ConsoleViewContentType.registerNewConsoleViewType(stringKey, new ConsoleViewContentType(stringKey.toString(),
                                                                                            ColoredProcessHandler.getByKey(
                                                                                              RubyHighlighter.SIMPLE_STRING)));

    ConsoleViewContentType.registerNewConsoleViewType(numberKey, new ConsoleViewContentType(numberKey.toString(),
                                                                                            ColoredProcessHandler.getByKey(
                                                                                              RubyHighlighter.NUMBER)));

    ConsoleViewContentType.registerNewConsoleViewType(symbolKey, new ConsoleViewContentType(symbolKey.toString(),
                                                                                            ColoredProcessHandler.getByKey(
                                                                                              RubyHighlighter.SYMBOL)));

    // At any position the number alternative is tried first, then the string, then the symbol.
    tokenPattern = Pattern.compile(NUMBER_REGEX + "|" + STRING_REGEX + "|" + SYMBOL_REGEX);
  }

  private RubyLanguageConsole console;
  private ProcessListener processListener;

  public RubyConsoleProcessHandler(final Process process,
                                   final String commandLine,
                                   final RubyLanguageConsole console) {
    super(process, commandLine, getOutputEncoding(), "RubyRunner");
    this.console = console;
  }

  protected final RubyLanguageConsole getConsole() {
    return console;
  }

  @Override
  public void setConsole(@NotNull final RubyLanguageConsole console) {
    this.console = console;
  }

  @Override
  protected void textAvailable(String text, Key attr) {
    try {
      // The echoed input is dropped once and the stored input is cleared, so a later identical
      // line is still printed.
      if (text.equals(console.myLastInput)) {
        console.myLastInput = null;
        return;
      }
      // Output that is not stdout is printed with its own type and is not tokenised, unless its
      // key's name equals the ANSI reset sequence.
      if (attr != ProcessOutputTypes.STDOUT && !ansiReset.equals(attr.toString())){
        notifyProcessListener(text, attr);
        printOutputToConsole(text, attr);
        return;
      }
      if (text.startsWith(INPUT_PREFIX)) {
        // Removes three characters, the two-character prompt and the one after it, so ">> x"
        // becomes "x".
        text = text.substring(3);
        console.setPrompt(">>");
      } else if (text.startsWith(secondaryPrompt)) {
        text = text.substring(3);
        console.setPrompt(secondaryPrompt);
      }

      notifyProcessListener(text, attr);
      List<Pair<String, ConsoleViewContentType>> segments = ContainerUtil.newArrayList();
      Matcher tokens;
      // Each pass rescans the remaining text. For "x = 42" the segments are "x = " as plain text,
      // "42" as a number, then an empty plain tail.
      while ((tokens = tokenPattern.matcher(text)).find()) {
        segments.add(Pair.create(text.substring(0, tokens.start()), ConsoleViewContentType.getConsoleViewType(ProcessOutputTypes.STDOUT)));
        final String token = tokens.group();
        if (numberPattern.matcher(token).matches()) {
          segments.add(Pair.create(token, ConsoleViewContentType.getConsoleViewType(numberKey)));
        } else if (stringPattern.matcher(token).matches()) {
          segments.add(Pair.create(token, ConsoleViewContentType.getConsoleViewType(stringKey)));
        } else if (symbolPattern.matcher(token).matches()) {
          segments.add(Pair.create(token, ConsoleViewContentType.getConsoleViewType(symbolKey)));
        }

        text = text.substring(tokens.end());
      }
      segments.add(Pair.create(text, ConsoleViewContentType.getConsoleViewType(ProcessOutputTypes.STDOUT)));
      LanguageConsoleImpl.printToConsole(console, ConsoleViewContentType.NORMAL_OUTPUT, segments);
    } finally {
      // Runs on every path, including the early returns, so the console UI is refreshed for each
      // chunk of output.
      console.queueUiUpdate(true);
    }
  }

  private void notifyProcessListener(final String text, final Key attr){
    if (processListener != null){
      processListener.onTextAvailable(new ProcessEvent(this, text), attr);
    }
  }

  private void printOutputToConsole(final String text, final Key attr){
    LanguageConsoleImpl.printToConsole(console,
      text,
      ConsoleViewContentType.NORMAL_OUTPUT,
      ConsoleViewContentType.getConsoleViewType(attr));
  }

  @Override
  public void addProcessListener(ProcessListener listener) {
    super.addProcessListener(listener);
    // Only a debug session controller is kept, and a later one replaces the earlier one. Other
    // listeners are handled only by the superclass.
    if (listener instanceof RubyDebugProcess.DebugSessionController) {
      this.processListener = listener;
    }
  }

}
