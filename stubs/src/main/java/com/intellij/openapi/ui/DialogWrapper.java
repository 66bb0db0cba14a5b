package com.intellij.openapi.ui;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import java.awt.event.ActionEvent;
import java.util.Comparator;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/** Stand-in for com.intellij.openapi.ui.DialogWrapper: only what this project calls, see stubs/README.md. */
public class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  private int myExitCode = CANCEL_EXIT_CODE;
  public DialogWrapper() {}
  private Project myDialogProject;
  public DialogWrapper(Project project, boolean canBeParent) { myDialogProject = project; }
  public DialogWrapper(Object p0) {}
  public DialogWrapper(java.awt.Component parent, boolean canBeParent) {}
  /**
   * Does nothing; IntelliJ's init builds the dialog and calls createCenterPanel, which here is
   * called only by show().
   */
  public void init() { }
  protected Action[] createActions() { return null; }
  private final Action myOKAction = new javax.swing.AbstractAction("OK") {
    public void actionPerformed(ActionEvent e) { doOKAction(); }
  };
  private final Action myCancelAction = new javax.swing.AbstractAction("Cancel") {
    public void actionPerformed(ActionEvent e) { doCancelAction(); }
  };
  public Action getOKAction() { return myOKAction; }
  public <R> R getDisposable() { return null; }
  public <R> R getText() { return null; }
  private String myTitle;
  public void setTitle(String title) { myTitle = title; }
  public String getTitle() { return myTitle; }
  public void setButtonsAlignment(int p0) { }
  public Action getCancelAction() { return myCancelAction; }
  private static java.io.PrintStream ourOut;
  /** Where a shown dialog is printed (the start's --action sets it); none: a dialog shows nothing. */
  public static void setOut(java.io.PrintStream out) { ourOut = out; }
  /**
   * Prints the dialog's title and the texts its center panel shows (visible labels, text areas, a tree's shown rows), in their order; the start
   * answers with the default button, OK, after typing the answer the start was given (--action ID=ANSWER), if any.
   * The dialog's error text is printed; a disabled OK button is not pressed (the dialog is cancelled).
   */
  public void show() {
    if (ourOut == null) return;
    ourOut.println("dialog " + getTitle());
    java.awt.Component center = createCenterPanel();
    printTexts(center);
    String answer = ourAnswer;
    ourAnswer = null;
    if (answer != null) {
      // the start's answer: typed where the dialog puts the caret (without a preferred field, its first text field)
      JComponent field = getPreferredFocusedComponent();
      if (field == null) field = firstTextField(center);
      if (field instanceof javax.swing.text.JTextComponent) {
        ((javax.swing.text.JTextComponent)field).setText(answer);
        // the last key typed is released, as for a person typing
        java.awt.event.KeyEvent released = new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
          java.awt.event.KeyEvent.VK_UNDEFINED, answer.isEmpty() ? java.awt.event.KeyEvent.CHAR_UNDEFINED : answer.charAt(answer.length() - 1));
        for (java.awt.event.KeyListener listener : field.getKeyListeners()) listener.keyReleased(released);
      }
      if (field instanceof com.intellij.ui.TextFieldWithAutoCompletion) ((com.intellij.ui.TextFieldWithAutoCompletion<?>)field).setText(answer);
      // a space typed on a focused check box or button presses it
      if (field instanceof javax.swing.AbstractButton && answer.equals(" ")) ((javax.swing.AbstractButton)field).doClick();
      ourOut.println("-- typed '" + answer + "'");
    }
    if (myErrorText != null) ourOut.println("-- error " + myErrorText);
    // Only myOKAction's own enabled flag counts: setOKActionEnabled is ignored here, unlike
    // IntelliJ, where it enables or disables the OK button.
    if (!myOKAction.isEnabled()) {
      ourOut.println("-- OK is disabled: cancelled");
      close(CANCEL_EXIT_CODE);
      return;
    }
    doOKAction();
  }
  private static JComponent firstTextField(java.awt.Component component) {
    if (component instanceof javax.swing.text.JTextComponent) return (JComponent)component;
    if (component instanceof java.awt.Container) {
      for (java.awt.Component child : ((java.awt.Container)component).getComponents()) {
        JComponent field = firstTextField(child);
        if (field != null) return field;
      }
    }
    return null;
  }
  private static String ourAnswer;
  /** The answer the next shown dialog gets (the start's --action ID=ANSWER). */
  public static void setAnswer(String answer) { ourAnswer = answer; }
  private static void printTexts(java.awt.Component component) {
    // a hidden component shows nothing
    if (component == null || !component.isVisible()) return;
    if (component instanceof javax.swing.JLabel) ourOut.println(((javax.swing.JLabel)component).getText());
    if (component instanceof javax.swing.text.JTextComponent) ourOut.println(((javax.swing.text.JTextComponent)component).getText());
    if (component instanceof JTree) {
      JTree tree = (JTree)component;
      Object root = tree.getModel().getRoot();
      if (root != null) printRows(tree, new javax.swing.tree.TreePath(root), tree.isRootVisible() ? "" : null);
    }
    if (component instanceof java.awt.Container) {
      for (java.awt.Component child : ((java.awt.Container)component).getComponents()) printTexts(child);
    }
  }
  /** The tree's rows as it shows them: the node's text, then the children of an expanded node, each indented below it. */
  private static void printRows(JTree tree, javax.swing.tree.TreePath path, String indent) {
    Object node = path.getLastPathComponent();
    boolean expanded = tree.isExpanded(path) || (indent == null);
    if (indent != null) ourOut.println(indent + tree.convertValueToText(node, false, expanded, tree.getModel().isLeaf(node), 0, false));
    if (!expanded) return;
    for (int i = 0; i < tree.getModel().getChildCount(node); i++) {
      printRows(tree, path.pathByAddingChild(tree.getModel().getChild(node, i)), indent == null ? "" : indent + "  ");
    }
  }
  public int getExitCode() { return myExitCode; }
  /**
   * Only records the code; IntelliJ also closes and disposes the dialog.
   */
  public void close(int exitCode) { myExitCode = exitCode; }
  /**
   * Does nothing here; IntelliJ closes the dialog with CANCEL_EXIT_CODE.
   */
  public void doCancelAction() { }
  public JComponent getPreferredFocusedComponent() { return null; }
  public void setSize(int p0, int p1) { }
  /** Lays the dialog's components out again: the stand-in shows no dialog. */
  public void validate() { }
  protected JComponent createCenterPanel() { return null; }
  protected String getHelpId() { return null; }
  public void setOKButtonText(Object p0) { }
  /** The OK button: the dialog closes with the OK exit code. */
  protected void doOKAction() { close(OK_EXIT_CODE); }
  /**
   * Always false here, whatever setOKActionEnabled was given; IntelliJ reports the OK action's
   * state.
   */
  public boolean isOKActionEnabled() { return false; }
  public void setModal(boolean p0) { }
  public void setOKActionEnabled(boolean p0) { }
  private Object myErrorText;
  /** The error the dialog shows below its panel (null: none). */
  public void setErrorText(Object text) { myErrorText = text; }
  public <R> R getHelpAction() { return null; }
  public Project getProject() { return myDialogProject; }
  protected AbstractTreeBuilder createTreeBuilder(JTree p0, DefaultTreeModel p1, AbstractTreeStructure p2, Comparator<NodeDescriptor> p3, FileChooserDescriptor p4, Runnable p5) { return null; }
  protected String getDimensionServiceKey() { return null; }
  /** Whether the dialog was closed with OK. */
  public boolean isOK() { return getExitCode() == OK_EXIT_CODE; }
  public javax.swing.JRootPane getRootPane() { return null; }
  public void setName(String p0) { }
  public <R> R getName() { return null; }
  public void add(DefaultMutableTreeNode p0) { }
  public boolean isChecked() { return false; }
  public boolean isGlobal() { return false; }
  public <R> R getTables() { return null; }
  public <R> R getProcedures() { return null; }
  public boolean isShowing() { return false; }
  /**
   * Returns false without showing anything; IntelliJ shows the dialog and returns whether it
   * closed with OK.
   */
  public boolean showAndGet() { return false; }
  protected Action[] createLeftSideActions() { return null; }
  protected void doHelpAction() { }
  public void setResizable(boolean p0) { }
  protected ValidationInfo doValidate() { return null; }
  public void pack() { }
  protected void dispose() { }
  public void setEnabled(boolean p0) { }
  public void close(Object p0) { }
  public static class DialogWrapperAction extends javax.swing.AbstractAction {
    public DialogWrapperAction() {}
    protected DialogWrapperAction(String name) { super(name); }
    protected void doAction(ActionEvent p0) { }
    public void actionPerformed(ActionEvent e) { doAction(e); }
  }
  protected void processDoNotAskOnOk(int exitCode) { }
  /** The "do not ask again" choice of a dialog. */
  public interface DoNotAskOption {
    boolean isToBeShown();
    void setToBeShown(boolean toBeShown, int exitCode);
  }
}
