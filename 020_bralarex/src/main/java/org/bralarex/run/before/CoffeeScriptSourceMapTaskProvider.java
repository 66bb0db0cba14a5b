/*
 * A before-run step that compiles the CoffeeScript files in one configured directory before a run
 * configuration starts. A new task starts with an empty path, and configureTask fills it through
 * the settings dialog. canExecuteTask admits the task only when that path names an existing
 * directory. executeTask then resolves the path to a virtual file and to a PSI directory under a
 * read action, and on the UI thread runs a cancellable modal progress task that hands the
 * directory to CoffeeScriptCompiler.compileDirectory. The task's path string is the only state
 * these methods share.
 */
package org.bralarex.run.before;

import com.intellij.execution.BeforeRunTaskProvider;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;
import com.intellij.util.ui.UIUtil;

import java.io.File;

import org.bralarex.CsBundle;
import org.bralarex.compiler.CoffeeScriptCompiler;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoffeeScriptSourceMapTaskProvider extends BeforeRunTaskProvider<CoffeeScriptSourceMapsTask> {
    /**
     * The task's constructor passes this same key, which links each stored task back to this
     * provider.
     */
    public static final Key<CoffeeScriptSourceMapsTask> ID = Key.create("CoffeeScriptSourceMapTask");

    @Override
    public Key<CoffeeScriptSourceMapsTask> getId() {
        return ID;
    }

    @Override
    public String getName() {
        return CsBundle.message("source.maps.task.name");
    }

    @Override
    public String getDescription(CoffeeScriptSourceMapsTask task) {
        // The stored path is inserted into the localized description, so the run configuration's
        // task list shows which directory will be compiled.
        return CsBundle.message("source.maps.task.description", task.getPathToGenerateSourceMaps());
    }

    @Override
    public boolean isConfigurable() {
        // Returning true lets the IDE offer configuring the task, which routes through
        // configureTask.
        return true;
    }

    @Nullable
    @Override
    public CoffeeScriptSourceMapsTask createTask(RunConfiguration runConfiguration) {
        return new CoffeeScriptSourceMapsTask();
    }

    @Override
    public boolean configureTask(RunConfiguration runConfiguration, CoffeeScriptSourceMapsTask task) {
        // showDialog returns null when the user does not press OK, and also in unit-test or
        // headless mode.
        final String newPath =
                CoffeeScriptSourceMapsBeforeRunSettingsDialog.showDialog(runConfiguration.getProject(), task.getPathToGenerateSourceMaps());
        // Null keeps the stored path and empty clears it; either way the task is reported as
        // not configured.
        if (StringUtil.isEmpty(newPath)) {
            if (newPath != null) {
                task.setRelativePathToGenerateSourceMaps("");
            }
            return false; // if no path to the coffee files folder then nothing to do
        } else {
            // A non-empty result is stored exactly as entered, for example an absolute path chosen
            // through the folder chooser.
            task.setRelativePathToGenerateSourceMaps(newPath);
            return true;
        }
    }

    @Override
    public boolean canExecuteTask(RunConfiguration configuration, CoffeeScriptSourceMapsTask task) {
        // java.io.File resolves a relative path against the process working directory, not against
        // the project.
        final File coffeeFilesDirectory = new File(task.getPathToGenerateSourceMaps());

        return coffeeFilesDirectory.exists() && coffeeFilesDirectory.isDirectory();
    }

    @Override
    public boolean executeTask(DataContext context, final RunConfiguration configuration,
                               ExecutionEnvironment env, final CoffeeScriptSourceMapsTask task) {

        final PsiManager psiManager = PsiManager.getInstance(configuration.getProject());

        final File coffeeFilesDirectory = new File(task.getPathToGenerateSourceMaps());

        // This restates the canExecuteTask condition and is checked only when assertions are
        // enabled.
        assert coffeeFilesDirectory.exists() && coffeeFilesDirectory.isDirectory();

        // Passing true refreshes the VFS, so a directory created after the last scan is still
        // found.
        final VirtualFile vFile = VfsUtil.findFileByIoFile(coffeeFilesDirectory, true);

        assert vFile != null;

        final Ref<PsiDirectory> refPsiDirectory = new Ref<PsiDirectory>();

        // PSI lookups need read access, and the Ref carries the result out of the runnable.
        ApplicationManager.getApplication().runReadAction(new Runnable() {
            public void run() {
                refPsiDirectory.set(psiManager.findDirectory(vFile));
            }
        });

        assert refPsiDirectory.get() != null;

        // invoke in the UI thread
        UIUtil.invokeAndWaitIfNeeded(new Runnable() {
            // invokeAndWaitIfNeeded runs this on the event thread and blocks the calling thread
            // until it returns.
            public void run() {
                // run compilation as a modal process
                ProgressManager.getInstance().run(new Task.Modal(configuration.getProject(),
                        CsBundle.message("source.maps.task.execution.description", vFile.getPath()), true) {
                    // The true passed above makes the modal task cancellable.
                    public void run(@NotNull ProgressIndicator indicator) {
                        // The indicator lets the compiler report progress and notice when the user
                        // cancels.
                        CoffeeScriptCompiler.compileDirectory(refPsiDirectory.get(), indicator);
                    }
                });
            }
        });
        return true;
    }
}
