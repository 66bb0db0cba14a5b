package com.intellij.execution.console;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.testFramework.LightVirtualFile;

/**
 * Stand-in for com.intellij.execution.console.LanguageConsoleImpl: a console of a language: an input editor over a
 * light file of the language and a history viewer above it. The stand-in shows nothing; it keeps the texts.
 */
public class LanguageConsoleImpl {
  private Project myProject;
  private String myTitle;
  private LightVirtualFile myVirtualFile;
  private PsiFile myFile;
  private String myPrompt;
  private boolean myConsoleEditorEnabled = true;
  private final Document myEditorDocument = new Document();
  private final StringBuilder myHistory = new StringBuilder();

  public LanguageConsoleImpl() {}

  public LanguageConsoleImpl(Project project, String title, LightVirtualFile lightFile, boolean initComponents) {
    myProject = project;
    myTitle = title;
    myVirtualFile = lightFile;
  }

  public LanguageConsoleImpl(Project project, String title, Language language) {
    this(project, title, new LightVirtualFile(title, language, ""), true);
  }

  public void setUiUpdateRunnable(Runnable p0) { }
  private final com.intellij.openapi.editor.ex.EditorEx myHistoryViewer = new com.intellij.openapi.editor.ex.EditorEx();
  private final com.intellij.openapi.editor.ex.EditorEx myConsoleEditor = new com.intellij.openapi.editor.ex.EditorEx();
  /** The editor showing the console's output. */
  public com.intellij.openapi.editor.ex.EditorEx getHistoryViewer() { return myHistoryViewer; }
  public Project getProject() { return myProject; }
  public LightVirtualFile getVirtualFile() { return myVirtualFile; }

  /** The PSI of the console's input, parsed by its language's parser definition (null without one). */
  public PsiFile getFile() {
    if (myFile == null && myVirtualFile != null && myProject != null && myVirtualFile.getLanguage() != null) {
      ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myVirtualFile.getLanguage());
      if (definition != null) {
        myFile = definition.createFile(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), myVirtualFile));
      }
    }
    return myFile;
  }

  /** The editor the user types input into. */
  public com.intellij.openapi.editor.ex.EditorEx getConsoleEditor() { return myConsoleEditor; }
  /** The editor in use: the input editor while it is enabled, else the history viewer. */
  public Editor getCurrentEditor() { return myConsoleEditorEnabled ? myConsoleEditor : myHistoryViewer; }
  /**
   * This document is a separate object from the one held by getConsoleEditor(), unlike IntelliJ,
   * where it is the input editor's document, so text set through setInputText is not seen through
   * that editor.
   */
  public Document getEditorDocument() { return myEditorDocument; }
  public void setLanguage(Language language) {
    if (myVirtualFile != null) myVirtualFile = new LightVirtualFile(myVirtualFile.getName(), language, myEditorDocument.getText());
    myFile = null;
  }
  /**
   * Always null in this stub, where IntelliJ gives the console's Swing panel.
   */
  public <R> R getComponent() { return null; }
  public String getTitle() { return myTitle; }
  public void setTitle(String title) { myTitle = title; }
  public void setPrompt(String prompt) { myPrompt = prompt; }
  public void setInputText(String query) {
    myEditorDocument.replaceString(0, myEditorDocument.getTextLength(), query);
  }
  public boolean isConsoleEditorEnabled() { return myConsoleEditorEnabled; }
  public void setConsoleEditorEnabled(boolean enabled) { myConsoleEditorEnabled = enabled; }
  public void flushAllUiUpdates() { }
  /** Moves the input text of the range (all of it when null) to the history; gives the text moved. */
  public String addCurrentToHistory(TextRange textRange, boolean erase, boolean preserveMarkup) {
    String text = textRange == null ? myEditorDocument.getText() : myEditorDocument.getText(textRange);
    myHistory.append(text).append('\n');
    // Clears the whole input even when a range is given; IntelliJ deletes only that range.
    if (erase) myEditorDocument.replaceString(0, myEditorDocument.getTextLength(), "");
    return text;
  }
  /** Adds the text of the range of the editor's document (all of it when null) to the history; gives the text added. */
  public String addToHistory(TextRange textRange, com.intellij.openapi.editor.ex.EditorEx editor, boolean preserveMarkup) {
    Document document = editor == null ? null : editor.getDocument();
    if (document == null) return null;
    String text = textRange == null ? document.getText() : document.getText(textRange);
    myHistory.append(text).append('\n');
    return text;
  }
  /** Asks for the console's views to be brought up to date (the stand-in shows nothing). */
  public void queueUiUpdate(boolean forceScrollToEnd) { }
  /** Prints the text to the console's history. */
  public static void printToConsole(LanguageConsoleImpl console, String string,
                                    com.intellij.execution.ui.ConsoleViewContentType mainType,
                                    com.intellij.execution.ui.ConsoleViewContentType additionalType) {
    // In this stub the text goes only to an internal buffer, not to the history viewer's document,
    // and the content types are ignored; IntelliJ appends the text to the history viewer with the
    // attributes of those types.
    console.myHistory.append(string);
  }
  /** Prints the pieces of text, each of its own content type, to the console's history. */
  public static void printToConsole(LanguageConsoleImpl console,
                                    com.intellij.execution.ui.ConsoleViewContentType mainType,
                                    java.util.List<com.intellij.openapi.util.Pair<String, com.intellij.execution.ui.ConsoleViewContentType>> textToPrint) {
    for (com.intellij.openapi.util.Pair<String, com.intellij.execution.ui.ConsoleViewContentType> pair : textToPrint) {
      console.myHistory.append(pair.first);
    }
  }
}
