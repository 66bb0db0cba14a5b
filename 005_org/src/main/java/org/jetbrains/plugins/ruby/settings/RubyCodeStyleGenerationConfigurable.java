/*
 * Backs a settings page with one checkbox that mirrors the PARENTHESES_AROUND_METHOD_ARGUMENTS
 * flag of the CodeStyleSettings given at construction. The panel is built once in the constructor,
 * and createComponent hands out that same panel. The checkbox starts unchecked until reset copies
 * the flag into it. isModified compares the box with the flag, and apply writes the box back into
 * the flag. So if the flag is true and the user unchecks the box, isModified returns true, and
 * apply then sets the flag to false.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.application.ApplicationBundle;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.ui.IdeBorderFactory;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

public class RubyCodeStyleGenerationConfigurable implements Configurable {
  private final CodeStyleSettings settings;
  private JCheckBox parenthesesCheckBox;
    JPanel myPanel;

    public RubyCodeStyleGenerationConfigurable(CodeStyleSettings settings) {
    this.settings = settings;

      // The panel and its checkbox are created here rather than in createComponent, so repeated
      // createComponent calls return one shared component.
      myPanel = new JPanel(new BorderLayout());
      parenthesesCheckBox = new JCheckBox(ApplicationBundle.message("checkbox.parentheses.around.method.arguments"));
      myPanel.add(parenthesesCheckBox, BorderLayout.PAGE_START);

      myPanel.setBorder(IdeBorderFactory.createEmptyBorder(2, 2, 2, 2));
  }

  @Nls
  public String getDisplayName() {
    return ApplicationBundle.message("title.code.generation");
  }

  @Nullable
  public String getHelpTopic() {
    return "reference.settingsdialog.rubycodestyle";
  }

  public JComponent createComponent() {
    return myPanel;
  }

  public boolean isModified() {
    return isParenthesesModified(settings);
  }

  private boolean isParenthesesModified(CodeStyleSettings settings) {
    return isCheckBoxModified(parenthesesCheckBox, settings.PARENTHESES_AROUND_METHOD_ARGUMENTS);
  }

  private static boolean isCheckBoxModified(JCheckBox checkBox, boolean value) {
    // Reports a change only when the box state and the stored value differ: a selected box against
    // true gives false, and a selected box against false gives true.
    return checkBox.isSelected() != value;
  }

  public void apply() throws ConfigurationException {
    applyParentheses(settings);
  }

  private void applyParentheses(CodeStyleSettings settings) {
    settings.PARENTHESES_AROUND_METHOD_ARGUMENTS = parenthesesCheckBox.isSelected();
  }

  public void reset() {
    resetParentheses(settings);
  }

  private void resetParentheses(CodeStyleSettings settings) {
    parenthesesCheckBox.setSelected(settings.PARENTHESES_AROUND_METHOD_ARGUMENTS);
  }


    public void disposeUIResources() {
  }

}
