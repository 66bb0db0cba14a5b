package com.intellij.execution.console;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.execution.process.ConsoleHistoryModel;

/**
 * Stand-in for com.intellij.execution.console.ConsoleHistoryController: the history of a console's input, with the
 * actions that step through it. The stand-in keeps the history in memory only.
 */
public class ConsoleHistoryController {
  private final String myType;
  private final String myPersistenceId;
  private final LanguageConsoleImpl myConsole;
  private final ConsoleHistoryModel myModel;
  private boolean myMultiline;

  private final AnAction myHistoryNext = new AnAction("Next History Entry") {
    public void actionPerformed(AnActionEvent e) {
      String text = myModel.getHistoryNext();
      if (text != null) myConsole.setInputText(text);
    }
  };
  private final AnAction myHistoryPrev = new AnAction("Previous History Entry") {
    public void actionPerformed(AnActionEvent e) {
      String text = myModel.getHistoryPrev();
      if (text != null) myConsole.setInputText(text);
    }
  };
  private final AnAction myBrowseHistory = new AnAction("Browse History") {
    // Does nothing in this stub; in IntelliJ it opens a list of the history entries to pick from.
    public void actionPerformed(AnActionEvent e) {
    }
  };

  public ConsoleHistoryController(String type, String persistenceId, LanguageConsoleImpl console, ConsoleHistoryModel model) {
    myType = type;
    myPersistenceId = persistenceId;
    myConsole = console;
    myModel = model;
  }

  public ConsoleHistoryController setMultiline(boolean multiline) {
    myMultiline = multiline;
    return this;
  }

  /**
   * Does nothing in this stub; IntelliJ's install binds the history actions to the console
   * editor's keys and loads the saved history.
   */
  public void install() {
  }

  public ConsoleHistoryModel getModel() {
    return myModel;
  }

  /** Loads the history saved under the id: the stand-in saves none. */
  public boolean loadHistory(String id) {
    return false;
  }

  public AnAction getHistoryNext() {
    return myHistoryNext;
  }

  public AnAction getHistoryPrev() {
    return myHistoryPrev;
  }

  public AnAction getBrowseHistory() {
    return myBrowseHistory;
  }

  /** The saving and loading of a history: the stand-in saves none, so loading finds nothing. */
  public static class ModelHelper {
    private final String myType;
    private final String myId;
    private final ConsoleHistoryModel myModel;
    private final java.nio.charset.Charset myCharset;
    private String myContent;

    public ModelHelper(String type, String id, ConsoleHistoryModel model, java.nio.charset.Charset charset) {
      myType = type;
      myId = id;
      myModel = model;
      myCharset = charset;
    }

    public String getId() {
      return myId;
    }

    public ConsoleHistoryModel getModel() {
      return myModel;
    }

    /** The console text saved with the history, or null. */
    public String getContent() {
      return myContent;
    }

    public boolean loadHistory(String id) {
      return false;
    }
  }
}
