/*
 * Editor action that compiles the ES6 file open in the editor to JavaScript and shows the source
 * and the result together in a form. update shows the action only for files of an ECMA6 dialect.
 * actionPerformed runs TraceurCompiler.compile in a cancellable modal progress task and passes the
 * output out through one Ref; a second Ref records cancellation. After the task, a cancelled run
 * shows nothing, a null result becomes a plain-text file holding an error message, and any other
 * result becomes an in-memory JavaScript file shown beside the source.
 */
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.ECMA6LanguageDialect;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompileEcmaScriptAction extends AnAction {

  /**
   * Yields a file only when the context also holds an editor; otherwise it returns null and both
   * callers do nothing.
   */
  @Nullable
  private PsiFile getCurrentFile(DataContext ctx) {
    Editor editor = PlatformDataKeys.EDITOR.getData(ctx);
    if (editor != null) {
      return LangDataKeys.PSI_FILE.getData(ctx);
    }
    return null;
  }

  public void actionPerformed(AnActionEvent event) {
    final PsiFile es6File = getCurrentFile(event.getDataContext());
    if (es6File != null) {
      final Ref<String> compileCodeRef= new Ref<String>();
      // Starts false so that a task which finishes normally leaves it false; only onCancel sets
      // it.
      final Ref<Boolean> canceled = new Ref<Boolean>(false);

      Task task = new Task.Modal(es6File.getProject(), JSBundle.message("es6.compilation.progressbar.message"), true) {
        public void run(@NotNull ProgressIndicator indicator) {
          final String compiledCode = TraceurCompiler.compile(es6File);
          // Stores null when compilation failed, since compile returns null on any exception.
          compileCodeRef.set(compiledCode);
        }

        @Override
        public void onCancel() {
          canceled.set(true);
        }
      };
      ProgressManager.getInstance().run(task);
      // A cancelled run shows no form at all, even if a result was already stored.
      if (canceled.get()) return;

      String fileName = "_Dummy_." + JavaScriptFileType.INSTANCE.getDefaultExtension();
      PsiFile javaScriptFile;
      // On failure the error message is wrapped as plain text so it is not parsed as JavaScript;
      // the range from 0 to its length covers the whole message.
      if (compileCodeRef.isNull()) {
        javaScriptFile = PsiFileFactory.getInstance(es6File.getProject()).createFileFromText(PlainTextFileType.INSTANCE,
                                                                                             fileName,
                                                                                             JSBundle.message("es6.compilation.error.message"),
                                                                                             0,
                                                                                             JSBundle.message("es6.compilation.error.message").length());
      } else {
        javaScriptFile = PsiFileFactory.getInstance(es6File.getProject()).createFileFromText(JavaScriptFileType.INSTANCE,
                                                                                             fileName,
                                                                                             compileCodeRef.get(),
                                                                                             0,
                                                                                             compileCodeRef.get().length());
      }
      EcmaScript6CompiledForm compiledCodeForm = new EcmaScript6CompiledForm(es6File.getProject(), es6File, javaScriptFile);
      compiledCodeForm.show();
    }
  }

  @Override
  public void update(final AnActionEvent event) {
    final PsiFile psiFile = getCurrentFile(event.getDataContext());
    // Hides the action for files whose language is not an ECMA6 dialect, and for contexts without
    // an editor.
    final boolean visible = psiFile != null && psiFile.getLanguage() instanceof ECMA6LanguageDialect;
    event.getPresentation().setVisible(visible);
  }

}
