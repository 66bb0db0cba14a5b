/*
 * Sends script output to an IDE ConsoleView, tagging each print as normal output, user input or
 * error and following each print with a newline. ConsoleOutput holds the printing logic, and
 * subclasses supply the view through getConsoleView; createHandler wraps one fixed view. error
 * prints the message first and then the throwable through printError, which turns the throwable
 * into stack-trace text and calls error again with no throwable. ConsoleOutputEx adds the Ex
 * operations: it hands out a fixed TabularDataHandler and scrolls the console to its end on the
 * application's event queue.
 */
package com.intellij.persistence.run;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.ExceptionUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OutputHandler {

  void print(String text);

  void error(String message, @Nullable Throwable error);

  abstract class ConsoleOutput implements OutputHandler {

    /**
     * The anonymous subclass captures the given view and returns that same instance on every call.
     */
    public static ConsoleOutput createHandler(final ConsoleView consoleView) {
      return new ConsoleOutput() {
        @NotNull
        @Override
        protected ConsoleView getConsoleView() {
          return consoleView;
        }
      };
    }

    @NotNull
    protected abstract ConsoleView getConsoleView();

    public void printInput(final String text) {
      getConsoleView().print(text, ConsoleViewContentType.USER_INPUT);
      newLine();
    }

    /**
     * A newline always follows the text, so a text that already ends in '\n' leaves an empty line.
     */
    public void print(final String text) {
        getConsoleView().print(text, ConsoleViewContentType.NORMAL_OUTPUT);
        newLine();
    }

    /**
     * A null message skips the first print, and a null throwable skips the stack trace; with both
     * null nothing is printed.
     */
    public void error(final String message, @Nullable final Throwable error) {
      if (message != null) {
        getConsoleView().print(message, ConsoleViewContentType.ERROR_OUTPUT);
        newLine();
      }
      if (error != null) {
        printError(error);
      }
    }

    public void printError(Throwable error) {
      // The second argument is null, so this nested call prints only the stack-trace text and the
      // recursion stops after one level.
      error(ExceptionUtil.getUserStackTrace(error, AbstractQueryLanguageConsole.LOG), null);
    }

    protected void newLine() {
      // The newline is printed as normal output even after input or error text.
      getConsoleView().print("\n", ConsoleViewContentType.NORMAL_OUTPUT);
    }
  }

  abstract class ConsoleOutputEx extends ConsoleOutput implements Ex {

    public static ConsoleOutputEx createHandlerEx(final ConsoleView consoleView, final TabularDataHandler dataHandler) {
      return new ConsoleOutputEx() {

        @NotNull
        @Override
        protected ConsoleView getConsoleView() {
          return consoleView;
        }

        @NotNull
        @Override
        public TabularDataHandler getTabularDataHandler() {
          return dataHandler;
        }
      };
    }

    @Override
    public void forceSelect() {
      // Selecting does nothing here beyond scrolling to the end.
      scrollToEnd();
    }

    @Override
    public void updatePendingRequests(int count) {
    }

    public void scrollToEnd() {
      final ConsoleView consoleView = getConsoleView();
      // Only ConsoleViewImpl offers scrollToEnd, so other views are left where they are.
      if (consoleView instanceof ConsoleViewImpl) {
        // invokeLater returns at once, and the scroll runs later on the application's event
        // thread.
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          @Override
          public void run() {
            ((ConsoleViewImpl)consoleView).scrollToEnd();
          }
        });
      }
    }
  }

  interface Ex extends OutputHandler {

    void forceSelect();

    void scrollToEnd();

    void updatePendingRequests(int count);

    @NotNull
    TabularDataHandler getTabularDataHandler();
  }
}
