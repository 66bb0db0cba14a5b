/*
 * Delete provider for a Rails element that lets the user choose between running the Rails destroy
 * script and a plain IDE delete of the selected PSI elements. The constructor builds the destroy
 * command text once. deleteElement asks which path to take. It either starts the script as a
 * background console task that refreshes the Rails app content when the process ends, or deletes
 * the still-valid selected elements inside a local history action.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.CommonBundle;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.history.LocalHistory;
import com.intellij.history.LocalHistoryAction;
import com.intellij.ide.DeleteProvider;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.util.DeleteHandler;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.ui.UIBundle;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.run.RailsScriptRunner;
import org.jetbrains.plugins.ruby.rails.run.filters.GeneratorsLinksFilter;
import org.jetbrains.plugins.ruby.ruby.run.ConsoleRunner;
import org.jetbrains.plugins.ruby.ruby.run.MergingCommandLineArgumentsProvider;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class DestroyRailsElementProvider implements DeleteProvider {

  private final Module module;
  private final String scriptName;
  private final String commandLine;
  private final String elementType;
  private final String elementName;

  public DestroyRailsElementProvider(@NotNull Module module, String scriptName, String elementType, String elementName) {
    this.module = module;
    this.scriptName = scriptName;
    this.elementType = elementType;
    this.elementName = elementName;

    StringBuilder builder = new StringBuilder();
    builder.append("destroy").append(" ").append(elementType).append(" ").append(elementName);
    // For example elementType "controller" and elementName "Users" give "destroy controller
    // Users".
    commandLine = builder.toString();
  }


  @Override
  public void deleteElement(@NotNull DataContext dataContext) {
    // Both come from the data context; if the element array is null, choosing the plain delete
    // does nothing.
    final PsiElement[] elements = LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext);
    final Project project = PlatformDataKeys.PROJECT.getData(dataContext);

    final int returnValue;
    if (!ApplicationManager.getApplication().isUnitTestMode()) {
        // Button order maps to the switch: the first button runs the destroy script, the second
        // does a plain delete, the third cancels; any value outside the three cases does nothing.
        returnValue = Messages.showDialog(module.getProject(), RBundle.message("destroy.dialog.message", elementName),
                                          RBundle.message("destroy.dialog.title", elementType),
                                          new String[]{RBundle.message("destroy.dialog.button"), UIBundle.message("delete.dialog.title"), CommonBundle.getCancelButtonText()},
                                          0, Messages.getQuestionIcon());
    } else {
      // In unit test mode no dialog is shown and the plain delete path is taken.
      returnValue = Messages.NO;
    }
    switch (returnValue) {
      case Messages.YES:
        runDestroyScript(module, scriptName, commandLine);
        break;
      case Messages.NO:
        if (elements != null) deleteElements(Arrays.asList(elements), project);
        break;
      case Messages.CANCEL:
        break;
    }
  }

  @Override
  public boolean canDeleteElement(@NotNull DataContext dataContext) {
    // Deletion is offered in every context; deleteElement copes with a missing element array.
    return true;
  }

  private static void deleteElements(List<PsiElement> elements, Project project) {
      List<PsiElement> cleansedElements = new ArrayList<PsiElement>();
      for (PsiElement element : elements) {
          // Null and no-longer-valid elements are dropped so only live PSI reaches the delete
          // handler.
          if (element == null || !element.isValid()) continue;
          cleansedElements.add(element);
      }
      PsiElement[] psiElements = PsiUtilCore.toPsiElementArray(cleansedElements);

      // Groups the deletion under one local history entry; finish runs in finally so the action is
      // closed even if deletion throws.
      LocalHistoryAction action = LocalHistory.getInstance().startAction(IdeBundle.message("progress.deleting"));
      try {
          DeleteHandler.deletePsiElement(psiElements, project, false);
      }
      finally {
          action.finish();
      }
  }

  private static void runDestroyScript(Module module, String scriptName, String commandLine) {
    String title = RBundle.message("rails.actions.execution.run.rails.script.title");
    final Filter[] customFilters =
        new Filter[]{new RFileLinksFilter(module), new GeneratorsLinksFilter(module)};
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    // A Ruby SDK is required; with assertions off, a null SDK is passed on to the arguments
    // provider.
    assert sdk != null;

    final String[] arguments = buildScriptArguments(scriptName, commandLine);
    MergingCommandLineArgumentsProvider argumentsProvider = new MergingCommandLineArgumentsProvider(arguments, null, null, null, sdk);

    // The refresh runs only when the process terminates, so the project view picks up the files
    // the script removed.
    RailsScriptRunner.runRailsScriptInConsole(module, new ProcessAdapter() {
      public void processTerminated(ProcessEvent event) {
          RailsFacetUtil.refreshRailsAppHomeContent(module);
      }
    } , customFilters, null, ConsoleRunner.ProcessLaunchMode.BACKGROUND_TASK_WITH_PROGRESS, title, argumentsProvider, null);
  }


  private static String[] buildScriptArguments(String scriptName, String commandLine) {
    List<String> argumentList = new ArrayList<String>();
    argumentList.add(scriptName);
    // The script name comes first, followed by the arguments collected from the command text.
    MergingCommandLineArgumentsProvider.collectArguments(commandLine, argumentList);
    return ArrayUtil.toStringArray(argumentList);
  }
}
