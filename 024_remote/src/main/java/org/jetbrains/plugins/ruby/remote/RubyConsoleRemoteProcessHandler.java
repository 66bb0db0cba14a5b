/*
 * Drives a remote Ruby interactive console. For each chunk of process output it drops the echo of
 * the user's last input, updates the console prompt when the text starts with ">>" or "?>", and
 * colours plain stdout by splitting it into numbers, string literals and symbols. Other output
 * kinds are printed as they arrive. Each chunk that is not an echo also goes to the debug session
 * controller captured by addProcessListener, if one exists. setConsole must be called before
 * output arrives, because notifyTextAvailable dereferences the console without a check.
 */
package org.jetbrains.plugins.ruby.remote;

import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.process.ColoredProcessHandler;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.plugins.remotesdk.transport.JschProcess;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.console.RubyLanguageConsole;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyDebugProcess;
import org.jetbrains.plugins.ruby.ruby.lang.highlighter.RubyHighlighter;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleProcessHandlerEx;

final class RubyConsoleRemoteProcessHandler extends RubyRemoteProcessHandler implements RubyConsoleProcessHandlerEx {

  /**
   * Matches digits with optional underscore groups and an optional decimal part, as in "1_000.5".
   * The lookbehind skips digits that follow a word character, #, $ or =, so "x1" and "$1" stay
   * uncoloured.
   */
  private static final String NUMBERS = "(?<![\\w_#$=])(\\d+(_\\d+)*(\\.\\d+)?)";
  private static final Pattern NUMBERS_PATTERN = Pattern.compile(NUMBERS);

  /**
   * Matches a double- or single-quoted literal within one line. A single quote that follows a word
   * character does not open a string, so "don't" is not coloured.
   */
  private static final String STRINGS = "((\"[^\"\n]*\")|((?<!\\w)'[^'\n]*'))";
  private static final Pattern STRINGS_PATTERN = Pattern.compile(STRINGS);

  /**
   * Matches a colon followed by lowercase letters or underscores, but not after a colon or word
   * character, so "Foo::bar" and "a:b" are excluded.
   */
  private static final String SYMBOLS = "((?<![:\\w]):[a-z_]+)";
  private static final Pattern SYMBOLS_PATTERN = Pattern.compile(SYMBOLS);

  private static final Key STRING_KEY = new Key("RUBY_STRING");
  private static final Key NUMBER_KEY = new Key("RUBY_SYMBOL");
  private static final Key SYMBOL_KEY = new Key("RUBY_SYMBOL");


  static {
    // Registers one console content type per key at class load, each coloured like the matching
    // Ruby highlighter attribute, so getConsoleViewType can find them later.
    ConsoleViewContentType.registerNewConsoleViewType(STRING_KEY,
                                                      new ConsoleViewContentType(STRING_KEY.toString(),
                                                                                 ColoredProcessHandler.getByKey(RubyHighlighter.SIMPLE_STRING)));
    ConsoleViewContentType.registerNewConsoleViewType(NUMBER_KEY,
                                                      new ConsoleViewContentType(NUMBER_KEY.toString(),
                                                                                 ColoredProcessHandler.getByKey(RubyHighlighter.NUMBER)));
    ConsoleViewContentType.registerNewConsoleViewType(SYMBOL_KEY,
                                                      new ConsoleViewContentType(SYMBOL_KEY.toString(),
                                                                                 ColoredProcessHandler.getByKey(RubyHighlighter.SYMBOL)));
  }  
  
  
  public static final String INPUT_PREFIX = ">>";
  private static final String INPUT_CONTINUATION_PREFIX = "?>";

  /**
   * At each position the earliest match wins, and the alternatives are tried in order: numbers,
   * then strings, then symbols. Digits at the start of a string literal are matched as a number
   * first.
   */
  private static final Pattern CODE_ELEMENT_PATTERN =
    Pattern.compile(NUMBERS + '|' + STRINGS + '|' + SYMBOLS);
  private static final String DEFAULT_COLORS_KEY = "\33[0;0m";

  private RubyLanguageConsole myConsole;

  @Nullable
  private ProcessListener myDebugSessionController;

  public RubyConsoleRemoteProcessHandler(JschProcess process, String commandLine) {
    super(process, commandLine, null);
  }

  public void setConsole(@NotNull RubyLanguageConsole console) {
    myConsole = console;
  }


  @Override
  public void notifyTextAvailable(final String text, final Key outputType) {
    try {
      // The echo is suppressed only once. Clearing myLastInput lets a later identical output line
      // print normally.
      if (text.equals(myConsole.myLastInput)) {
        myConsole.myLastInput = null;
      }
      else {
        Key attributes = getCurrentOutputAttributes(outputType);
        // The STDOUT check compares references. Output whose key prints as the reset escape
        // sequence is coloured like plain stdout.
        if (attributes == ProcessOutputTypes.STDOUT || DEFAULT_COLORS_KEY.equals(attributes.toString())) {
          String textToPrint = text;
          if (text.startsWith(INPUT_PREFIX)) {
            // Drops three characters: the two-character prompt and the one after it.
            textToPrint = textToPrint.substring(3);
            myConsole.setPrompt(INPUT_PREFIX);
          }
          else if (text.startsWith(INPUT_CONTINUATION_PREFIX)) {
            textToPrint = textToPrint.substring(3);
            myConsole.setPrompt(INPUT_CONTINUATION_PREFIX);
          }
          // The debug session sees the text without the prompt but before it is split for
          // colouring.
          notifyDebugSession(textToPrint, attributes);
          List<Pair<String, ConsoleViewContentType>> textToPrintAsList = ContainerUtil.newArrayList();
          Matcher m;
          // the matcher is recreated on the remaining text after each element
          while ((m = CODE_ELEMENT_PATTERN.matcher(textToPrint)).find()) {
            // Example: "x = 42" yields "x = " as stdout and "42" as a number, then an empty stdout
            // piece added after the loop.
            textToPrintAsList.add(Pair.create(textToPrint.substring(0, m.start()), ConsoleViewContentType.getConsoleViewType(
              ProcessOutputTypes.STDOUT)));
            String element = m.group();
            // The element is classified by which single pattern matches it whole. Since number is
            // tried first, an element matching nothing adds no piece of its own, yet the text
            // before it has already been added.
            if (NUMBERS_PATTERN.matcher(element).matches()) {
              textToPrintAsList.add(Pair.create(element, ConsoleViewContentType.getConsoleViewType(NUMBER_KEY)));
            }
            else if (STRINGS_PATTERN.matcher(element).matches()) {
              textToPrintAsList.add(Pair.create(element, ConsoleViewContentType.getConsoleViewType(STRING_KEY)));
            }
            else if (SYMBOLS_PATTERN.matcher(element).matches()) {
              textToPrintAsList.add(Pair.create(element, ConsoleViewContentType.getConsoleViewType(SYMBOL_KEY)));
            }
            textToPrint = textToPrint.substring(m.end());
          }
          textToPrintAsList.add(Pair.create(textToPrint, ConsoleViewContentType.getConsoleViewType(ProcessOutputTypes.STDOUT)));
          LanguageConsoleImpl.printToConsole(myConsole, ConsoleViewContentType.NORMAL_OUTPUT, textToPrintAsList);
        }
        else {
          // output other than plain stdout is printed as is
          notifyDebugSession(text, attributes);
          print(text, attributes);
        }
      }
    }
    finally {
      // The UI update is queued even when the echo is dropped or printing throws.
      myConsole.queueUiUpdate(true);
    }
  }

  /**
   * Prints text in one piece with the content type registered for the given key.
   */
  private void print(String text, Key attributes) {
    LanguageConsoleImpl.printToConsole(myConsole,
                                       text,
                                       ConsoleViewContentType.NORMAL_OUTPUT,
                                       ConsoleViewContentType.getConsoleViewType(attributes));
  }

  private Key getCurrentOutputAttributes(Key outputType) {
    Key result;

    result = outputType;

    return result;
  }

  private void notifyDebugSession(final String text, final Key attributes) {
    if (myDebugSessionController != null) {
      myDebugSessionController.onTextAvailable(new ProcessEvent(this, text), attributes);
    }
  }

  @Override
  public void addProcessListener(final ProcessListener listener) {
    super.addProcessListener(listener);
    // Such a listener is still registered normally through super; this field keeps only the last
    // controller added.
    if (listener instanceof RubyDebugProcess.DebugSessionController) {
      myDebugSessionController = listener;
    }
  }
}
