/*
 * Static helpers for run configuration editors. Each component helper creates a Swing widget,
 * stores it in the caller's Ref so the editor can read it later, and wraps it in a labeled
 * component. The chooser helpers attach a folder or file browse dialog to a field.
 * setWorkingDirectoryIfNotDefinedByUser fills in an empty working directory from the module and
 * file being run. The remaining helpers choose an SDK from the first Ruby module or put a params
 * editor into a panel.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.RawCommandLineEditor;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class RunConfigurationUIUtil {
  private RunConfigurationUIUtil() {

  }

  public static LabeledComponent<RawCommandLineEditor> createRawEditorComponent(
      Ref<RawCommandLineEditor> ref, String dialogCaption, String labeledComponentName) {
    final RawCommandLineEditor commandLineEditor = new RawCommandLineEditor();
    // The Ref receives the bare editor, not the labeled wrapper, so the caller reads values
    // straight from the editor.
    ref.set(commandLineEditor);
    commandLineEditor.setDialogCaption(dialogCaption);
    LabeledComponent<RawCommandLineEditor> labeledComponent = new LabeledComponent<RawCommandLineEditor>();
    labeledComponent.setComponent(commandLineEditor);
    labeledComponent.setText(labeledComponentName);
    return labeledComponent;
  }

  public static LabeledComponent createTextFieldLabeledComponent(Ref<JTextField> ref, String labeledComponentName) {
    return createTextFieldLabeledComponent(ref, labeledComponentName, null);
  }

  /**
   * The tooltip goes on the labeled component and is set only when it is non-null. The
   * two-argument overload passes null, so it never sets one.
   */
  public static LabeledComponent createTextFieldLabeledComponent(Ref<JTextField> ref, String labeledComponentName, @Nullable String toolTipText) {
    JTextField testScriptPathField = new JTextField();
    ref.set(testScriptPathField);
    LabeledComponent component = new LabeledComponent();
    component.setComponent(testScriptPathField);
    component.setText(labeledComponentName);
    if (toolTipText != null) {
      component.setToolTipText(toolTipText);
    }
    return component;
  }

  public static LabeledComponent<TextFieldWithBrowseButton> createScriptPathComponent(
      Ref<TextFieldWithBrowseButton> ref, String labeledComponentName) {
    final TextFieldWithBrowseButton scriptField = new TextFieldWithBrowseButton();
    ref.set(scriptField);
    LabeledComponent<TextFieldWithBrowseButton> labeledComponent = new LabeledComponent<TextFieldWithBrowseButton>();
    labeledComponent.setComponent(scriptField);
    labeledComponent.setText(labeledComponentName);
    return labeledComponent;
  }

  public static LabeledComponent createTestFolderComponent(Ref<TextFieldWithBrowseButton> ref) {
    final TextFieldWithBrowseButton componentFolder = new TextFieldWithBrowseButton();
    ref.set(componentFolder);
    LabeledComponent component = new LabeledComponent();
    component.setComponent(componentFolder);
    component.setText(RBundle.message("run.configuration.messages.folder.path"));
    return component;
  }

  /**
   * Builds a single-folder descriptor, titles it with the caption, and attaches it to the field's
   * browse button. It then returns that same descriptor.
   */
  public static FileChooserDescriptor addFolderChooser(@NotNull String dialogCaption, @NotNull TextFieldWithBrowseButton textWithBrowseButton, Project project) {
    final FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFolderDescriptor();
    descriptor.setTitle(dialogCaption);
    textWithBrowseButton.addBrowseFolderListener(dialogCaption, null, project, descriptor);
    return descriptor;
  }

  public static FileChooserDescriptor addFileChooser(String dialogCaption,
                                                     TextFieldWithBrowseButton textWithBrowseButton,
                                                     Project project) {
    // Same as addFolderChooser, but the dialog selects a single file and does not offer jar
    // contents.
    final FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
    descriptor.setTitle(dialogCaption);
    textWithBrowseButton.addBrowseFolderListener(dialogCaption, null, project, descriptor);
    return descriptor;
  }

  public static LabeledComponent createRunnerOptionsComponent(Ref<RawCommandLineEditor> ref) {
    final RawCommandLineEditor he_options = new RawCommandLineEditor();
    ref.set(he_options);
    he_options.setDialogCaption(RBundle.message("run.configuration.messages.edit.runner.options"));
    LabeledComponent component = new LabeledComponent();
    component.setComponent(he_options);
    component.setText(RBundle.message("run.configuration.messages.runner.options"));
    return component;
  }

  public static void setWorkingDirectoryIfNotDefinedByUser(VirtualFile fileToRun, AbstractRubyRunConfiguration configuration,
                                                           Module module) {
    // Acts only when the working directory is empty or whitespace, so a value the user entered is
    // never replaced.
    if (StringUtil.isEmptyOrSpaces(configuration.getWorkingDirectory())) {
      String preferredWorkingDirectory;
      // The candidate is chosen in this order: the Rails app home for modules with Rails support,
      // then the parent of the nearest enclosing "spec" directory, then the file's own folder. For
      // example, for /proj/spec/models/user_spec.rb with /proj in project content, the search
      // passes models and stops at spec, so /proj is used.
      if (RailsFacetUtil.hasRailsSupport(module)) {
        preferredWorkingDirectory = RailsFacetUtil.getRailsAppHomeDirPath(module);
      }
      else {
        String ancestorParentPath = findParentOfAncestorOf(fileToRun, "spec", module);
        if (ancestorParentPath != null) {
          preferredWorkingDirectory = ancestorParentPath;
        }
        else {
          // A directory being run is its own working directory. For a file, its parent is used,
          // and that parent is null for a root.
          VirtualFile parentOfSpecFile = fileToRun.isDirectory() ? fileToRun : fileToRun.getParent();
          preferredWorkingDirectory = parentOfSpecFile != null ? parentOfSpecFile.getPath() : null;
        }
      }
      // A null candidate from any branch leaves the working directory unset.
      if (preferredWorkingDirectory != null) {
        configuration.setWorkingDirectory(preferredWorkingDirectory);
      }
    }
  }

  @Nullable
  private static String findParentOfAncestorOf(@NotNull VirtualFile file, @NotNull String ancestorName, @NotNull Module module){
    final ProjectFileIndex fileIndex = ProjectRootManager.getInstance(module.getProject()).getFileIndex();
    VirtualFile result = null;
    VirtualFile parent = file.getParent();
    // Leaving project content ends the search, so a matching directory above the content roots is
    // never found.
    while (parent != null && fileIndex.isInContent(parent)) {
      if (parent.isDirectory() && ancestorName.equals(parent.getName())) {
        result = parent;
        break;
      }
      parent = parent.getParent();
    }
    if (result != null) {
      final VirtualFile resultParent = result.getParent();
      if (resultParent != null && fileIndex.isInContent(resultParent)) {
        return resultParent.getPath();
      }
    }
    return null;
  }

  public static boolean findAlternativeSdkInProject(Project project, AbstractRubyRunConfigurationParams params) {
    // Only the first module with Ruby support is used. The method returns true whenever one
    // exists, whatever SDK the lookup returns, and false leaves params unchanged.
    final Module[] modules = RModuleUtil.getAllModulesWithRubySupport(project);
    if (modules.length > 0) {
      params.setAlternativeSdk(RubySdkType.findRubySdkForModule(modules[0]));
      return true;
    }
    return false;
  }

  public static GemRunnerBasedParamsEditor createGemRunnerBasedParamsEditor(@NotNull final JPanel paramsPanel,
                                                                           @NotNull final List<String> gems,
                                                                           @Nullable final Map<String, GemRunnerBasedParamsEditor.Filter> filtered,
                                                                           @NotNull final RubyCommonRunParamsEditor rubyCommonRunParamsEditor) {
    final GemRunnerBasedParamsEditor editor = new GemRunnerBasedParamsEditor(gems, filtered, rubyCommonRunParamsEditor);
    // The editor's main panel is added with the BorderLayout CENTER constraint, which takes effect
    // when paramsPanel uses a BorderLayout.
    paramsPanel.add(editor.getMainPanel(), BorderLayout.CENTER);
    return editor;
  }

  public static RubyCommonRunParamsEditor createRubyCommonRunParamsEditor(@NotNull final AbstractRubyRunConfiguration configuration,
                                                                          @NotNull final String gemName,
                                                                          @NotNull JPanel paramsPanel) {
    final RubyCommonRunParamsEditor editor = new RubyCommonRunParamsEditor(configuration);
    // The gem name is set on the editor before its panel is added to paramsPanel and the editor is
    // returned.
    editor.setGemName(gemName);
    paramsPanel.add(editor.getMainPanel(), BorderLayout.CENTER);
    return editor;
  }
}
