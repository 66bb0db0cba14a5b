/*
 * A quick fix that creates a missing file from a path such as "users/show". The constructor splits
 * the path at its last '/' into folder segments and a bare name. applyFix hands these to
 * createFile, which may add a remembered extension and asks the user to confirm the name. It then
 * picks a template name from the name's ending, creates any missing folders and calls
 * createViewFile. createViewFile builds the file from that template, or creates an empty file of
 * the matching type when no such template exists.
 */
package org.jetbrains.plugins.ruby.rails.actions;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.ide.fileTemplates.FileTemplateUtil;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.NonEmptyInputValidator;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.actions.navigation.SwitchToView;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;

public class CreateNamedFileFix implements LocalQuickFix {
  @NotNull private final String fileName;
  @Nullable private final String parentPath;
  @NotNull private final PsiDirectory targetDirectory;
  @NotNull private final String kindName;
  @Nullable private final String extensionKey;
  @Nullable private final String defaultExtension;

  public CreateNamedFileFix(@NotNull String filePath, @NotNull PsiDirectory targetDirectory) {
    // Without an extension key, createFile adds no extension and stores none.
    this(filePath, targetDirectory, null, null, "View");
  }

  public CreateNamedFileFix(@NotNull String filePath, @NotNull PsiDirectory targetDirectory, String extensionKey, String defaultExtension, String kindName) {
    // Splitting happens at the last '/' only: "admin/users/show" gives parentPath "admin/users"
    // and fileName "show". A path with no '/' leaves parentPath null, so the file goes straight
    // into targetDirectory.
    final int fileSeparatorIndex = filePath.lastIndexOf('/');
    this.parentPath = (fileSeparatorIndex >= 0) ? filePath.substring(0, fileSeparatorIndex) : null;
    this.fileName = (fileSeparatorIndex >= 0) ? filePath.substring(fileSeparatorIndex + 1) : filePath;
    this.targetDirectory = targetDirectory;

    this.extensionKey = extensionKey;
    this.defaultExtension = defaultExtension;
    this.kindName = StringUtil.capitalize(kindName);
  }

  @NotNull
  public String getName() {
    return "Create "+kindName+" File '" + fileName +"'";
  }

  @NotNull
  public String getFamilyName() {
    return "Create "+kindName+" File";
  }

  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    createFile(project, fileName, extensionKey, defaultExtension, targetDirectory, parentPath, "Enter the name of the file to create:", "Create "+kindName);
  }

  public static void createFile(Project project, String fileName, String extensionKey, String defaultExtension, PsiDirectory targetDirectory, @Nullable String parentPath, String message, String title) {
    PropertiesComponent properties = PropertiesComponent.getInstance(project);

    // An extension is appended only when a key is given and the name has no dot. For example,
    // "show" with a remembered "html.erb" becomes "show.html.erb". getOrInit falls back to
    // defaultExtension when nothing is stored yet.
    if (extensionKey != null && fileName.indexOf('.') < 0) {
      final String extension = properties.getOrInit(extensionKey, defaultExtension);
      fileName += "."+extension;
    }

    final String inputString;
    // In unit-test mode no dialog is shown and the suggested name is used as is.
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      inputString = fileName;
    } else {
      inputString = Messages.showInputDialog(
        project, message, title,
        Messages.getQuestionIcon(), fileName, new NonEmptyInputValidator());
    }

    // A null result means the dialog was cancelled, and then nothing is created or stored.
    if (inputString != null) {
      if (extensionKey != null) {
        // Everything after the first dot is remembered as the next default. For "show.html.erb"
        // that is "html.erb", not just "erb".
        final int index = inputString.indexOf('.');
        if (index >= 0) properties.setValue(extensionKey, inputString.substring(index+1));
      }

      String fileTypeName;
      // The "rjs" check must come before "js", because every name ending in "rjs" also ends in
      // "js". The checks match bare suffixes with no dot.
      if (inputString.endsWith("rjs")) fileTypeName = "RJS File";
      else if (inputString.endsWith("js")) fileTypeName = "JavaScript File";
      else if (inputString.endsWith("builder") || inputString.endsWith("rxml")) fileTypeName = "RXML File";
      else {
          TemplateIntegrationUtils.TemplateLang lang = TemplateIntegrationUtils.getTemplateLanguageByName(inputString);
          if (lang == TemplateIntegrationUtils.TemplateLang.HAML) {
            fileTypeName = "HAML File";
          } else if (lang == TemplateIntegrationUtils.TemplateLang.SLIM) {
            fileTypeName = "Slim File";
          } else {
            // Names that match none of the endings and are neither HAML nor Slim get the RHTML
            // template.
            fileTypeName = "RHTML File";
          }
      }

      if (parentPath != null) {
        // Existing folders are reused and missing ones are created; targetDirectory advances
        // into each segment in turn.
        for (String pathItem : parentPath.split("/")) {
          final PsiDirectory existing = targetDirectory.findSubdirectory(pathItem);
          targetDirectory = existing != null ? existing : targetDirectory.createSubdirectory(pathItem);
        }
      }

      createViewFile(project, inputString, targetDirectory, fileTypeName);
    }
  }

  private static void createViewFile(Project project, String fileName, PsiDirectory directory, String viewType) {
    FileTemplateManager manager = FileTemplateManager.getInstance();

    // viewType is used as a template name, and the fallback path below runs when no template of
    // that name exists.
    FileTemplate template = manager.getTemplate(viewType);
    if (template != null) {
      try {
        // The created element is cast to Navigatable so the editor can open it right after
        // creation.
        Navigatable navigatable = (Navigatable) FileTemplateUtil.createFromTemplate(
          template, fileName, null, directory, SwitchToView.class.getClassLoader()
        );
        navigatable.navigate(true);
      } catch (Exception e) {
        // Any failure while creating from the template is reported in an error dialog and is not
        // rethrown.
        Messages.showErrorDialog(project, RBundle.message("codeInsight.rails.switch.to.view.error.creating", e.getMessage()),
                                 RBundle.message("codeInsight.rails.switch.to.view.title"));
      }
    } else {
      // This check runs before the write action, so a name that cannot be created stops here and
      // no command is started.
      directory.checkCreateFile(fileName);

      new WriteCommandAction.Simple(project, "Create View File '" + fileName + "'") {
        protected void run() throws Throwable {
          FileType fileType = FileTypeRegistry.getInstance().getFileTypeByFileName(fileName);
          // The file is created from empty text, so a type that the registry marks as binary is
          // swapped for plain text.
          if (fileType.isBinary()) {
            fileType = PlainTextFileType.INSTANCE;
          }
          PsiFile file = PsiFileFactory.getInstance(project).createFileFromText(fileName, fileType, "");
          // add returns the element placed in the directory, and that returned element is the one
          // navigated to.
          file = (PsiFile) directory.add(file);
          file.navigate(true);
        }
      }.execute();
    }
  }
}
