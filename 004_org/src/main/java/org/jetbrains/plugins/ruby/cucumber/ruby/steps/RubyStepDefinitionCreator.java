/*
 * Creates Ruby step definitions for Cucumber: it makes .rb container files, inserts a generated
 * snippet for an undefined Gherkin step and turns it into a live template, locates or creates a
 * step_definitions folder for a feature, and renders a step file's path relative to that folder.
 * createStepDefinition opens the target file in an editor, ends any template already running
 * there, appends the snippet from StepDefinitionsSnippetsFactory, and then builds template fields
 * over the regexp body, the block variables and the first body statement.
 * getDefaultStepDefinitionFolder searches upward from the feature's directory and, when nothing is
 * found, creates the folder inside a write command.
 */
package org.jetbrains.plugins.ruby.cucumber.ruby.steps;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateBuilder;
import com.intellij.codeInsight.template.TemplateBuilderFactory;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.impl.TemplateManagerImpl;
import com.intellij.codeInsight.template.impl.TemplateState;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.StringBuilderSpinAllocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.CucumberBundle;
import org.jetbrains.plugins.cucumber.StepDefinitionCreator;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;
import org.jetbrains.plugins.ruby.cucumber.inspections.StepDefinitionsSnippetsFactory;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RRegexpLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubyStepDefinitionCreator implements StepDefinitionCreator {
  /**
   * The Ruby file type's default extension with a leading dot, appended to new container names.
   */
  private static final String RUBY_FILE_EXTENSION = '.' + RubyFileType.RUBY.getDefaultExtension();

  @NotNull
  public PsiFile createStepDefinitionContainer(@NotNull final PsiDirectory dir, @NotNull final String name) {
    return dir.createFile(name + RUBY_FILE_EXTENSION);
  }

  public boolean createStepDefinition(@NotNull final GherkinStep step, @NotNull final PsiFile file) {
    // Files that are not Ruby are rejected with false, and nothing is inserted.
    if (!(file instanceof RFile)) {
      return false;
    }

    final Project project = file.getProject();
    final VirtualFile vFile = file.getVirtualFile();
    final OpenFileDescriptor descriptor = new OpenFileDescriptor(project, vFile);

    FileEditorManager.getInstance(project).getAllEditors(vFile);
    // Opening with focus makes this file's editor the selected one, which is the editor fetched
    // next and later used to run the template.
    FileEditorManager.getInstance(project).openTextEditor(descriptor, true);

    final Editor editor = FileEditorManager.getInstance(project).getSelectedTextEditor();
    if (editor != null) {
      TemplateManager templateManager = TemplateManager.getInstance( file.getProject() );
      TemplateState templateState = TemplateManagerImpl.getTemplateState(editor);
      Template template = templateManager.getActiveTemplate(editor);
      // A template already active in this editor is moved to its end first, so that the new
      // template does not start inside it.
      if (templateState != null && template != null) {
        templateState.gotoEnd(false);
      }
    }

    final String text = StepDefinitionsSnippetsFactory.getInstance().makeSnippet(step);
    // The casts below assume the snippet parses as a do-block call whose first argument is a
    // regexp literal.
    RDoBlockCall element = (RDoBlockCall)RubyElementFactory.createElementFromText(file, text);
    assert element != null;
    // add returns the copy that now lives in the file, so all later steps work on that copy and
    // not on the parsed one.
    element = (RDoBlockCall)file.add(element);
    // Post-processing can rebuild the inserted PSI, so the restored element is taken again before
    // its children are read.
    element = (RDoBlockCall)CodeInsightUtilBase.forcePsiPostprocessAndRestoreElement(element);

    final RCall call = (RCall) element.getCall();
    final RRegexpLiteral regexpLiteral = (RRegexpLiteral) call.getArguments().get(0);
    final int regexpLiteralLength = regexpLiteral.getTextLength();

    final List<RPsiElement> statements = element.getBlock().getCompoundStatement().getStatements();

    TemplateBuilder builder = TemplateBuilderFactory.getInstance().createTemplateBuilder(element);
    // The first two and the last two characters of the literal stay fixed and only the middle is
    // editable; a literal 12 characters long gives the range 2 to 10, which is 8 characters.
    builder.replaceElement(regexpLiteral, new TextRange(2, regexpLiteralLength - 2), regexpLiteral.getText().substring(2, regexpLiteralLength - 2));

    final RBlockVariables blockVars = element.getBlock().getBlockVariables();
    if (blockVars != null) {
      final List<RIdentifier> varsList = blockVars.getVariables();
      for (RIdentifier var : varsList) {
        // Each block variable becomes its own field, with its current name as the default.
        builder.replaceElement(var, var.getText());
      }
    }

    if (statements.size() > 0) {
      // The first body statement becomes a field defaulting to "pending"; an empty body gets no
      // such field.
      builder.replaceElement(statements.get(0), "pending");
    }

    builder.run(editor, false);

    return true;
  }

  /**
   * Every file name is accepted.
   */
  public boolean validateNewStepDefinitionFileName(@NotNull final Project project, @NotNull final String fileName) {
    return true;
  }

  @Nullable
  private static PsiDirectory findStepDefinitionDirectory(@NotNull PsiFile featureFile) {
    PsiDirectory psiFeatureDir = featureFile.getContainingDirectory();
    assert psiFeatureDir != null;

    VirtualFile featureDir = psiFeatureDir.getVirtualFile();
    final VirtualFile contentRoot = ProjectRootManager.getInstance(featureFile.getProject()).getFileIndex().getContentRootForFile(featureDir);
    // Walks upward until a directory with a step_definitions child is found or the content root is
    // reached. For features/login/a.feature with features/step_definitions, features/login is
    // checked first, then features matches and the loop stops. A null content root lets the walk
    // go up to the filesystem root, ending with null.
    while (featureDir != null && !Comparing.equal(featureDir, contentRoot)) {
      if (featureDir.findChild("step_definitions") != null) {
        break;
      }

      featureDir = featureDir.getParent();
    }

    // featureDir is now the matching directory, the content root (which is checked here too), or
    // null.
    if (featureDir != null) {
      VirtualFile stepsDir = featureDir.findChild("step_definitions");
      if (stepsDir != null) {
        return PsiManager.getInstance(featureFile.getProject()).findDirectory(stepsDir);
      }
    }

    return null;
  }

  @NotNull
  public PsiDirectory getDefaultStepDefinitionFolder(@NotNull final GherkinStep step) {
    final PsiFile featureFile = step.getContainingFile();

    final PsiDirectory dir = findStepDefinitionDirectory(featureFile);

    // Create "step_definitions" directory if required
    if (dir == null) {
      final PsiDirectory featureParentDir = featureFile.getContainingDirectory();
      assert featureParentDir != null;

      final Ref<PsiDirectory> dirRef = new Ref<PsiDirectory>();
      // Creating the directory runs as a named write command; the result is passed out through a
      // Ref because the anonymous class cannot assign a local variable.
      new WriteCommandAction.Simple(step.getProject(), CucumberBundle.message("cucumber.quick.fix.create.step.command.name.add"), PsiFile.EMPTY_ARRAY) {
        protected void run() throws Throwable {
          final PsiDirectory psiDirectory = featureParentDir.createSubdirectory("step_definitions");
          dirRef.set(psiDirectory);
        }
      }.execute();

      return dirRef.get();
    }

    return dir;
  }

  @NotNull
  public String getStepDefinitionFilePath(@NotNull PsiFile psiFile) {
    VirtualFile file = psiFile.getVirtualFile();
    VirtualFile stepDirFile = file.getParent();
    // A file sitting directly in step_definitions is shown by its name alone. Otherwise, directory
    // names are collected up to but not including the nearest step_definitions ancestor, or up to
    // the filesystem root when there is none.
    if (stepDirFile == null || !"step_definitions".equals(stepDirFile.getName())) {
      List<String> dirsReversed = new ArrayList<String>();
      VirtualFile parent = stepDirFile;
      while (parent != null) {
        String name = parent.getName();
        if ("step_definitions".equals(name)) {
          break;
        }
        dirsReversed.add(name);
        parent = parent.getParent();
      }
      // A buffer taken from the spin allocator has to be handed back, which the finally block does
      // even on failure.
      StringBuilder buf = StringBuilderSpinAllocator.alloc();
      try {
        // Names were collected innermost first, so reverse iteration puts the outermost first:
        // step_definitions/web/login_steps.rb gives "web" plus the platform separator plus
        // "login_steps.rb".
        for (int i = dirsReversed.size() - 1; i >= 0; i--) {
          buf.append(dirsReversed.get(i)).append(File.separatorChar);
        }
        buf.append(file.getName());
        return buf.toString();
      } finally {
        StringBuilderSpinAllocator.dispose(buf);
      }
    } else {
      return file.getName();
    }
  }
}
