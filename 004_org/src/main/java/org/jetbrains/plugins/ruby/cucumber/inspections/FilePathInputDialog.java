/*
 * Shows a modal dialog that asks for a file path through a PathInputForm and, when a validator is
 * given, checks the path before closing on OK. The constructor stores its arguments and then calls
 * init(), which builds the form in createCenterPanel and fills in the initial path. getTextField
 * and getFilePath read that form, so they only work after construction. The static helper builds
 * the dialog, queues caret and selection placement on the Swing event queue, shows it, and returns
 * the entered path, or null on cancel or in test or headless mode.
 */
package org.jetbrains.plugins.ruby.cucumber.inspections;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.DialogWrapperPeer;
import com.intellij.openapi.ui.InputValidator;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FilePathInputDialog extends DialogWrapper {
    protected final Project myProject;
    @Nullable protected final InputValidator myValidator;
    private PathInputForm myPanel;
    private final String myInitialPath;
    private String myMessage;
    private Icon myIcon;
    private VirtualFile myRootFolder;

    protected FilePathInputDialog(@NotNull Project project, @NotNull @Nls String message,
                                  @NotNull @Nls String title, @Nullable Icon icon,
                                  @Nullable String initialPath, @Nullable VirtualFile rootFolder, @Nullable InputValidator validator) {
        super(project, false);
        myProject = project;
        myValidator = validator;
        myInitialPath = initialPath;
        myMessage = message;
        myIcon = icon;
        myRootFolder = rootFolder;
        setTitle(title);
        setButtonsAlignment(SwingConstants.CENTER);
        // init() has to run last, because createCenterPanel reads the project, message, icon, root
        // folder and initial path fields; calling it earlier would build the form from unset
        // values.
        init();
    }

    public JTextField getTextField() {
        // myPanel is only assigned when init() builds the center panel.
        assert myPanel != null;
        return myPanel.getTextField();
    }

    protected Action[] createActions() {
        return new Action[]{getOKAction(), getCancelAction()};
    }

    protected JComponent createCenterPanel() {
        myPanel = new PathInputForm(myProject, myMessage, myIcon, myRootFolder);
        myPanel.setFilePath(myInitialPath);
        return myPanel.getContent();
    }

    protected void doOKAction() {
        String filePath = getFilePath();
        // With no validator any input is accepted; otherwise the dialog closes only if checkInput
        // passes and then canClose passes, and canClose is never asked about input that checkInput
        // rejected.
        if (myValidator == null) {
            close(OK_EXIT_CODE);
        } else if (myValidator.checkInput(filePath) && myValidator.canClose(filePath)) {
            close(OK_EXIT_CODE);
        }
    }

    public JComponent getPreferredFocusedComponent() {
        return myPanel.getPreferredFocusedComponent();
    }

    @NotNull
    public String getFilePath() {
        return myPanel.getFilePath();
    }

    @Nullable
    public static String showFilePathInputDialog(Project project, @NotNull @Nls final String message,
                                                 @NotNull @Nls String title, @Nullable Icon icon,
                                                 @Nullable @NonNls String initialPath,
                                                 @Nullable VirtualFile rootFolder,
                                                 @Nullable InputValidator validator,
                                                 final @Nullable TextRange selection) {

        Application application = ApplicationManager.getApplication();
        // Nothing is shown here, so tests and headless runs never block on a modal window, and
        // callers get the same null as on cancel.
        if (application.isUnitTestMode() || application.isHeadlessEnvironment()) {
            return null;
        }

        final FilePathInputDialog dialog =
                new FilePathInputDialog(project, message, title, icon, initialPath, rootFolder, validator);

        final JTextField field = dialog.getTextField();
        field.putClientProperty(DialogWrapperPeer.HAVE_INITIAL_SELECTION, true);
        // The caret and selection are set later on the event queue, so they are applied while the
        // modal dialog is running rather than before it exists on screen.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                field.setCaretPosition(field.getText().length());
                // The selection is given as offsets into the initial text; for example,
                // TextRange(0, 4) on "step.rb" selects "step".
                if (selection != null) {
                    field.select(selection.getStartOffset(), selection.getEndOffset());
                }
                else {
                    // With no range given, an empty selection at the end leaves the caret after
                    // the last character.
                    int length = field.getDocument().getLength();
                    field.select(length, length);
                }
            }
        });

        dialog.show();
        // Only the cancel exit code yields null; every other exit code returns the path typed in
        // the form.
        if (DialogWrapper.CANCEL_EXIT_CODE == dialog.getExitCode()) {
            return null;
        }
        return dialog.getFilePath();
    }

}
