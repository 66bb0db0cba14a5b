/*
 * Connects the generate dialog to the generator run. canClose is the step that actually runs the
 * generator: it splits the argument string, runs it through the action, shows the report as a
 * notification and, on success, maps each "create" line of stdout to a PsiFile under the Rails
 * application root. Those files are kept in myCreatedElements for the action to open. The list is
 * never cleared, so every successful canClose adds to it.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;

/** Checks the arguments typed in a generator's dialog and runs the generator with them, keeping what it created. */
public class SimpleGeneratorInputValidator {
  /** A line of a generator's report on a file it made: "      create  db/migrate/..._add_body_to_comments.rb". */
  private static final Pattern CREATED = Pattern.compile("\\s*create\\s+(\\S.*)");

  /**
   * Supplies the error title, the generator name and the run itself.
   */
  private final SimpleGeneratorAction myAction;
  private final Module myModule;
  /**
   * Files in the order of their create lines, with no nulls.
   */
  private final List<PsiElement> myCreatedElements = new ArrayList<PsiElement>();

  public SimpleGeneratorInputValidator(SimpleGeneratorAction action, Module module, PsiDirectory destinationDirectory) {
    myAction = action;
    myModule = module;
  }

  /** Shows the message under the action's error title. */
  protected void showErrorDialog(String message) {
    // Without an action the dialog gets a null title.
    com.intellij.openapi.ui.Messages.showErrorDialog(message, myAction != null ? myAction.getErrorTitle() : null);
  }

  /**
   * Whether the generator's argument string may be run: any text may (the generator itself reports arguments it
   * rejects); actions whose generator needs arguments refuse empty ones.
   */
  public boolean checkInput(String inputString) { return inputString != null; }

  /**
   * Runs the generator with the arguments (split at blanks) in the environment; its report is shown, and the files it
   * reports created are kept. False (the dialog stays open) when it could not run or failed: its errors are shown.
   */
  public boolean canClose(String generatorArgs, String environment) {
    final ProcessOutput output;
    try {
      // Example: "  Post  title:string " becomes ["Post", "title:string"], and null or blank input
      // means no arguments. Splitting happens at every run of blanks, so a quoted argument that
      // contains spaces is split as well.
      output = myAction.runGenerator(myModule, environment, StringUtil.isEmptyOrSpaces(generatorArgs) ? new String[0] : generatorArgs.trim().split("\\s+"));
    }
    catch (ExecutionException e) {
      showErrorDialog(e.getMessage());
      return false;
    }
    // Null comes from runGenerate when the module has no Ruby SDK or no generate script.
    if (output == null) {
      showErrorDialog("No Ruby SDK or Rails generate script for module " + myModule.getName());
      return false;
    }
    // Example title: "rails generate model Post title:string".
    final String title = "rails generate " + myAction.getGeneratorName() + (StringUtil.isEmptyOrSpaces(generatorArgs) ? "" : " " + generatorArgs.trim());
    // The notification is sent before the exit code is checked, so the report is shown even when
    // the generator failed.
    Notifications.Bus.notify(new Notification("Rails", title, output.getStdout().trim(),
                                              NotificationType.INFORMATION), myModule.getProject());
    // A non-zero exit shows stderr, keeps the dialog open and records nothing.
    if (output.getExitCode() != 0) {
      showErrorDialog(output.getStderr().trim());
      return false;
    }
    final VirtualFile root = RailsFacetUtil.getRailsAppHomeDir(myModule);
    // Example: "      create  app/models/post.rb" matches and yields "app/models/post.rb", which
    // is looked up under the application root; lines such as "invoke" or "identical" do not match
    // and are skipped.
    for (String line : StringUtil.splitByLines(output.getStdout())) {
      final Matcher matcher = CREATED.matcher(line);
      final VirtualFile file = root != null && matcher.matches() ? root.findFileByRelativePath(matcher.group(1).trim()) : null;
      // runGenerate has already refreshed the root, so new files can be found; created directories
      // such as "app/views/posts" are skipped.
      final PsiFile psiFile = file != null && !file.isDirectory() ? PsiManager.getInstance(myModule.getProject()).findFile(file) : null;
      // Nulls from lines that did not match or were not found are dropped by addCreatedElement.
      addCreatedElement(psiFile);
    }
    // True lets the dialog close.
    return true;
  }

  /** The elements the generator created in the dialog's run, in order; empty while nothing was generated. */
  public PsiElement[] getCreatedElements() { return myCreatedElements.toArray(PsiElement.EMPTY_ARRAY); }

  /** Records an element the generator created. */
  protected void addCreatedElement(PsiElement element) { if (element != null) myCreatedElements.add(element); }
}
