package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.ui.Messages: only what this project calls, see stubs/README.md. */
public class Messages {
  public static final int YES = 0;
  public static javax.swing.Icon getQuestionIcon() { return null; }
  public static javax.swing.Icon getErrorIcon() { return null; }
  public static javax.swing.Icon getWarningIcon() { return null; }
  public static javax.swing.Icon getInformationIcon() { return null; }
  public static final int OK = 0;
  public static final int CANCEL = 2;
  /** The stand-in shows no dialogs: an OK/Cancel question is cancelled. */
  public static int showOkCancelDialog(Project project, String message, String title, javax.swing.Icon icon) { return CANCEL; }
  public static int showOkCancelDialog(java.awt.Component parent, String message, String title, javax.swing.Icon icon) { return CANCEL; }
  public static int showOkCancelDialog(String message, String title, javax.swing.Icon icon) { return CANCEL; }
  /**
   * Shows and prints nothing; IntelliJ shows a message dialog.
   */
  public static void showMessageDialog(Project project, String message, String title, javax.swing.Icon icon) { }
  public static void showMessageDialog(String message, String title, javax.swing.Icon icon) { }
  /** The stand-in shows no dialogs: no password is entered. */
  public static String showPasswordDialog(Project project, String message, String title, javax.swing.Icon icon) { return null; }
  /**
   * Returns -1 at once, matching no option; IntelliJ returns the index of the option chosen.
   */
  public static int showIdeaMessageDialog(Project project, String message, String title, String[] options, int defaultOptionIndex,
                                          javax.swing.Icon icon, Object doNotAskOption) { return -1; }
  public static void configureMessagePaneUi(javax.swing.JTextPane messageComponent, String message) {
    messageComponent.setContentType("text/html");
    messageComponent.setEditable(false);
    messageComponent.setText(message);
  }
  public static final int NO = 1;
  /** The stand-in has no dialogs: a question is answered with its default, no. */
  public static int showYesNoDialog(Project project, String message, String title, Object icon) { return NO; }
  /**
   * Silent, unlike the two-argument overload, which prints to ourOut; IntelliJ shows an error
   * dialog for each.
   */
  public static void showErrorDialog(Project p0, String p1, String p2) { }
  public static void showErrorDialog(String message, String title) { ourOut.println("error dialog " + title + ": " + message); }
  /** The stand-in shows no dialogs: nothing is entered. */
  public static String showInputDialog(Project project, String message, String title, javax.swing.Icon icon) { return null; }
  /** The stand-in host asks nothing: null, as when the user cancels. */
  public static String showInputDialog(java.awt.Component parent, String message, String title, javax.swing.Icon icon) { return null; }
  public static String showInputDialog(java.awt.Component parent, String message, String title, javax.swing.Icon icon, String initialValue,
                                       InputValidator validator) { return null; }
  /**
   * Printed as "info TITLE: MESSAGE" to ourOut, while the Project and Component overloads print
   * nothing; IntelliJ shows a dialog.
   */
  public static void showInfoMessage(String p0, String p1) { ourOut.println("info " + p1 + ": " + p0); }
  public static void showWarningDialog(Project p0, String p1, String p2) { }
  public static String showInputDialog(Project project, String message, String title, javax.swing.Icon icon, String initialValue, InputValidator validator) { return null; }
  public static void showInfoMessage(Project project, String message, String title) { }
  public static void showInfoMessage(java.awt.Component component, String message, String title) { }
  public static int showYesNoDialog(java.awt.Component component, String message, String title, javax.swing.Icon icon) { return NO; }
  public static int showYesNoDialog(String message, String title, javax.swing.Icon icon) { return NO; }
  public static void showErrorDialog(java.awt.Component component, String message, String title) { }
  /** The stand-in shows no dialogs: the default option is chosen. */
  public static int showDialog(String message, String title, String[] options, int defaultOptionIndex, int focusedOptionIndex,
                               javax.swing.Icon icon, com.intellij.openapi.ui.DialogWrapper.DoNotAskOption doNotAskOption) {
    return defaultOptionIndex;
  }
  /** The stand-in prints the dialog's text (where the start sends its output) and chooses the default option. */
  public static int showDialog(Project project, String message, String title, String moreInfo, String[] options, int defaultOptionIndex,
                               int focusedOptionIndex, javax.swing.Icon icon) {
    ourOut.println("dialog " + title + ":" + (message.isEmpty() ? "" : "\n" + message) + (moreInfo == null ? "" : "\n" + moreInfo));
    return defaultOptionIndex;
  }
  private static java.io.PrintStream ourOut = System.out;
  /** Where the stand-in prints the dialogs it shows. */
  public static void setOut(java.io.PrintStream out) { ourOut = out; }
  /** The stand-in shows no dialogs: the default option is chosen. */
  public static int showDialog(Project project, String message, String title, String[] options, int defaultOptionIndex,
                               javax.swing.Icon icon) { return defaultOptionIndex; }
  public static void showErrorDialog(java.awt.Component component, String message) { }
}
