/*
 * A modal dialog around the directory form, used to ask for the source-map directory. The
 * constructor pre-fills the form with the stored path, or with the project base directory when
 * that path is empty. showDialog skips the UI entirely in unit-test and headless mode and then
 * returns null. Otherwise it returns the form's text on OK and null on any other exit.
 */
package org.bralarex.run.before;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;

import javax.swing.JComponent;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoffeeScriptSourceMapsBeforeRunSettingsDialog extends DialogWrapper {

    protected CoffeeScriptSourceMapsBeforeRunSettingsDialog(@Nullable Project project, @NotNull String pathToGenerateSourceMaps) {
        super(project);
        setTitle(CsBundle.message("source.maps.directory.title"));
        // The project is stored before init, so that createCenterPanel can pass it to the form.
        myProject = project;
        // init calls createCenterPanel, which assigns myContentPane; the setDirectoryPath call
        // below depends on that.
        init();

        if (StringUtil.isEmpty(pathToGenerateSourceMaps)) {
            if (project != null) {
                pathToGenerateSourceMaps = project.getBaseDir().getPath(); // default to the project base directory
            }
        }

        myContentPane.setDirectoryPath(pathToGenerateSourceMaps);
    }

    @Override
    protected JComponent createCenterPanel() {
        myContentPane = new CoffeeScriptSourceMapDirectoryForm(myProject);
        return myContentPane.getContentPane();
    }

    @Nullable
    public static String showDialog(@NotNull final Project project, @NotNull String pathToGenerateSourceMaps) {
        final Application application = ApplicationManager.getApplication();
        if (application.isUnitTestMode() || application.isHeadlessEnvironment()) {
            return null;
        }

        CoffeeScriptSourceMapsBeforeRunSettingsDialog dialog =
                new CoffeeScriptSourceMapsBeforeRunSettingsDialog(project, pathToGenerateSourceMaps);
        dialog.show();
        // The text comes back as typed and may be empty, which configureTask treats as clearing
        // the path.
        return dialog.getExitCode() == DialogWrapper.OK_EXIT_CODE ? dialog.myContentPane.getDirectoryPath() : null;
    }


    private Project myProject;
    private CoffeeScriptSourceMapDirectoryForm myContentPane;
}
