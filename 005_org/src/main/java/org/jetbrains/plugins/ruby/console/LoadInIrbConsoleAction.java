/*
 * An editor action that sends the current Ruby file to a running irb-style console. update enables
 * it only when the module has Ruby support, the file is a Ruby file and at least one live console
 * matches the SDK's irb executable. actionPerformed lets the user pick among those consoles and
 * passes the module, editor and file to the chosen console's RubyCodeExecutor. Both methods rely
 * on findRunningIrbOrRailsConsole, which filters the project's run descriptors.
 */
package org.jetbrains.plugins.ruby.console;

import com.intellij.execution.ExecutionHelper;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Consumer;
import com.intellij.util.NotNullFunction;
import com.intellij.util.PlatformUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public final class LoadInIrbConsoleAction extends AnAction {

  @Override
  public void update(AnActionEvent e) {
    final Presentation presentation = e.getPresentation();
    final DataContext dataContext = e.getDataContext();
    final Module module = RModuleUtil.getModule(dataContext);
    final VirtualFile virtualFile = PlatformDataKeys.VIRTUAL_FILE.getData(dataContext);

    boolean hasRubySupport = module != null && RModuleUtil.hasRubySupport(module);
    // Enabling requires a live matching console, so the console lookup runs on every update.
    // Short-circuiting skips the lookup when Ruby support is absent.
    boolean enabled = hasRubySupport && RubyVirtualFileScanner.isRubyFile(virtualFile) && !findRunningIrbOrRailsConsole(module).isEmpty();
    presentation.setEnabled(enabled);
    // In RubyMine the action stays visible but greyed out for Ruby modules that have no console;
    // elsewhere it appears only when it can be used.
    presentation.setVisible(PlatformUtils.isRubyMine() ? hasRubySupport : enabled);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final DataContext context = e.getDataContext();
    final Module module = RModuleUtil.getModule(context);
    // These asserts rely on update having enabled the action, which requires a module. The editor
    // and file come from the invoking context.
    assert module != null;
    final Editor editor = PlatformDataKeys.EDITOR.getData(context);
    assert editor != null;
    final VirtualFile file = PlatformDataKeys.VIRTUAL_FILE.getData(context);
    assert file != null;

    ExecutionHelper.selectContentDescriptor(editor, findRunningIrbOrRailsConsole(module), "Select console to load to", new Consumer<RunContentDescriptor>() {
      @Override
      public void consume(final RunContentDescriptor descriptor) {
        // A null descriptor produces an error that names the likeliest cause: no SDK, no irb
        // executable in the SDK's bin folder, or irb found but not running.
        if (descriptor == null) {
          Sdk rubySdk = RubySdkType.findRubySdkForModule(module);
          if (rubySdk == null) {
            showError(RBundle.message("sdk.no.specified"));
          } else {
            String irbExecutable = IrbUtil.getIRBExecutable(rubySdk);
            if (irbExecutable == null) {
              showError(RBundle.message("irb.console.actions.load.text.error.running.not.found"));
            } else {
              showError(RBundle.message("irb.console.actions.load.text.error.irb.isnt.running", irbExecutable));
            }
          }
          return;
        }
        ExecutionConsole console = descriptor.getExecutionConsole();
        // Consoles that do not implement RubyCodeExecutor are ignored without any message.
        if (console instanceof RubyCodeExecutor) {
          try {
            ((RubyCodeExecutor) console).executeCode(module, editor, file);
          } catch (IOException ex) {
            String message = ex.getMessage();
            // The exception message, when present, is appended in parentheses.
            showError("Unable load to console." + (message != null ? "(" + message + ")" : ""));
          }
        }
      }
    });
  }

  private static void showError(String message) {
    Messages.showErrorDialog(message, RBundle.message("irb.console.actions.load.text.title"));
  }

  /**
   * Returns an empty list when the module has no Ruby SDK or the SDK has no irb. Consoles are
   * matched against the non-real irb path.
   */
  private static Collection<RunContentDescriptor> findRunningIrbOrRailsConsole(@NotNull final Module module) {
    final Sdk rubySdk = RubySdkType.findRubySdkForModule(module);
    if (rubySdk != null) {
      final String irbExecutable = IrbUtil.getIRBExecutable(rubySdk);
      if (irbExecutable != null) {
        return ExecutionHelper.findRunningConsole(module.getProject(), new NotNullFunction<RunContentDescriptor, Boolean>() {
          @NotNull
          @Override
          public Boolean fun(RunContentDescriptor dom) {
            ProcessHandler processHandler = dom.getProcessHandler();
            // Descriptors with no process handler, or whose process has terminated, never count as
            // running consoles.
            if (processHandler != null && !processHandler.isProcessTerminated()) {
              Boolean result = false;
              ExecutionConsole executionConsole = dom.getExecutionConsole();
              if (executionConsole instanceof RubyCodeExecutor) {
                result = ((RubyCodeExecutor)executionConsole).isIrbConsole(irbExecutable);
              }
              return result;
            }
            return false;
          }
        });
      }
    }
    return Collections.emptyList();
  }
}
