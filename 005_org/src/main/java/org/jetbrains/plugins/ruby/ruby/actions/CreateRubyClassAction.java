/*
 * Creates a Ruby class file in a chosen directory from the "Ruby Class Template". The base class's
 * input dialog and validator call create with the typed name. create checks the name and the file,
 * fills the template, reformats and commits the file, and then finds the class in it. Outside unit
 * tests it then starts an inline template over the class's first comment so the user can edit it
 * at once.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.codeInsight.template.TemplateBuilder;
import com.intellij.codeInsight.template.TemplateBuilderFactory;
import com.intellij.ide.actions.CreateElementActionBase;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.ide.fileTemplates.FileTemplateUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.LaterInvocator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.List;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RubyIcons;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public class CreateRubyClassAction extends CreateElementActionBase {

    public CreateRubyClassAction() {
        super("Ruby class", RBundle.message("action.create.new.class.tip"),
                RubyIcons.RUBY_CLASS_NODE);
    }

    /**
     * The created elements come from the validator, which calls create when the user confirms; the
     * dialog's own return value is not used.
     */
    protected @NotNull PsiElement[] invokeDialog(final Project project, final PsiDirectory directory) {
        final CreateElementActionBase.MyInputValidator validator = new CreateElementActionBase.MyInputValidator(this, project, directory);
        final String question = RBundle.message("action.create.new.class.prompt");
        Messages.showInputDialog(project,
                question,
                RBundle.message("action.create.new.class.title"),
                Messages.getQuestionIcon(), "", validator);
        final PsiElement[] createdElements = validator.getCreatedElements();
        return createdElements;
    }

    protected @NotNull PsiElement[] create(String newName, final PsiDirectory directory) throws Exception {
        // Names that are not Ruby constant identifiers are rejected before any file is touched.
        if (!TextUtil.isConstId(newName)) {
            throw new IncorrectOperationException(RBundle.message("action.create.new.class.wrong.class.name"));
        }
        // The file name is the underscore-case form of the class name plus ".rb", and it must not
        // already exist in the directory.
        final String fileName = toFileName(newName);
        if (directory.findFile(fileName) != null) {
            throw new IncorrectOperationException(RBundle.message("action.create.new.class.file.exists", fileName));
        }
        final Project project = directory.getProject();
        final FileTemplate template = FileTemplateManager.getInstance().getTemplate("Ruby Class Template");
        final Properties properties = FileTemplateManager.getInstance().getDefaultProperties(project);
        // The typed name fills the template's Class_Name variable; the other template variables
        // take the project defaults.
        properties.setProperty("Class_Name", newName);
        final PsiElement element = FileTemplateUtil.createFromTemplate(template, fileName, properties, directory, CreateRubyClassAction.class.getClassLoader());
        final RFile file = (RFile)element;
        final CodeStyleManager codeStyleManager = CodeStyleManager.getInstance(project);
        // Reformatting and then committing documents keeps the PSI in step with the text before
        // the statements are read.
        codeStyleManager.reformat(file);
        PsiDocumentManager.getInstance(project).commitAllDocuments();
        RClass theClass = null;
        // Scans the top-level statements and keeps the last RClass found; the raw List cast only
        // adapts the element type.
        for (RPsiElement statement : (List<RPsiElement>)(List)file.getStatements()) {
            if (statement instanceof RClass) {
                theClass = (RClass)statement;
            }
        }
        // The file already exists at this point, so it is still returned even though the template
        // had no class.
        if (theClass == null) {
            Messages.showErrorDialog(project, "Wrong template for Ruby Class, please ensure that it contains at least one class", "Error Processing Template");
            return (new PsiElement[]{file});
        }
        // Applies pending postprocessing, such as reformatting, and returns a valid element for
        // the class to use in the deferred step.
        final RClass postprocessedClass = CodeInsightUtilBase.forcePsiPostprocessAndRestoreElement(theClass);
        // The interactive template is skipped in unit test mode.
        if (!ApplicationManager.getApplication().isUnitTestMode()) {
            LaterInvocator.invokeLater(new Runnable() {
                public void run() {
                    final PsiComment comment = PsiTreeUtil.getChildOfType(postprocessedClass, PsiComment.class);
                    if (comment != null) {
                        final TemplateBuilder builder = TemplateBuilderFactory.getInstance().createTemplateBuilder(comment);
                        // The whole comment becomes one editable range whose default is its
                        // current text, and running the builder needs a write action.
                        builder.replaceRange(new TextRange(0, comment.getTextLength()), comment.getText());
                        ApplicationManager.getApplication().runWriteAction(new Runnable() {
                            public void run() {
                                builder.run();
                            }
                        });
                    }
                }
            });
        }
        return (new PsiElement[]{element});
    }

    private static String toFileName(final String className) {
        return NamingConventions.toUnderscoreCase(className) + ".rb";
    }

    protected String getErrorTitle() {
        return RBundle.message("error");
    }

    protected String getCommandName() {
        return "Create new Ruby class command";
    }

    protected String getActionName(final PsiDirectory psiDirectory, final String s) {
        return "Create new Ruby class";
    }
}
