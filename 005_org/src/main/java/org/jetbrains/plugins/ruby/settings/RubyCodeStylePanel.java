package org.jetbrains.plugins.ruby.settings;

import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.ide.highlighter.HighlighterFactory;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.highlighter.RubySyntaxHighlighter;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyCodeStylePanel extends CodeStyleAbstractPanel {
  private JPanel rootPanel;
  private JPanel previewPanel;
  private JCheckBox alignMultilineParametersBox;
  private JCheckBox keepLineBreaksBox;
  private JSpinner blankLinesAroundMethodSpinner;
  private JSpinner keepBlankLinesInDeclarationsSpinner;
  private JCheckBox indentWhenCasesBox;
  private JCheckBox alignGroupFieldDeclarationsBox;
  private JCheckBox spacesAroundBracesBox;
  private JCheckBox spacesAroundArrowsBox;

  protected RubyCodeStylePanel(CodeStyleSettings settings) {
    super(settings);
    initComponents();
    installPreviewPanel(previewPanel);
    addPanelToWatch(rootPanel);
  }

  protected EditorHighlighter createHighlighter(final EditorColorsScheme scheme) {
    return HighlighterFactory.createHighlighter(new RubySyntaxHighlighter(LanguageLevel.DEFAULT), scheme);
  }

  protected int getRightMargin() {
    return 80;
  }

  protected void prepareForReformat(final PsiFile psiFile) {
  }

  @NotNull
  protected FileType getFileType() {
    return RubyFileType.RUBY;
  }

  protected String getPreviewText() {
    return "def foo\n" +
          "  some_function(true, {:before=>1,\n" +
          "    :after=>2})\n" +
          "end\n" +
          "def bar\n" +
            "  case @var\n" +
            "    when 1\n" +
            "      print 'a'\n" +
            "    else\n" +
            "      print 'b'\n" +
            "  end\n" +
          "end\n" + "A = [1,\n"+
          "    2,\n"+
          "    3]";
  }

  public void apply(final CodeStyleSettings settings) {
    CommonCodeStyleSettings rubySettings = settings.getCommonSettings(RubyLanguage.INSTANCE);
    rubySettings.KEEP_LINE_BREAKS = keepLineBreaksBox.isSelected();
    rubySettings.KEEP_BLANK_LINES_IN_DECLARATIONS = getKeepBlankLinesInDeclarations();
    rubySettings.BLANK_LINES_AROUND_METHOD = getBlankLinesAroundMethod();
    rubySettings.ALIGN_MULTILINE_PARAMETERS = alignMultilineParametersBox.isSelected();
    rubySettings.INDENT_WHEN_CASES = indentWhenCasesBox.isSelected();
    rubySettings.ALIGN_GROUP_FIELD_DECLARATIONS = alignGroupFieldDeclarationsBox.isSelected();
    rubySettings.SPACE_WITHIN_BRACES = spacesAroundBracesBox.isSelected();
    rubySettings.SPACE_AROUND_RELATIONAL_OPERATORS = spacesAroundArrowsBox.isSelected();
  }

  private int getBlankLinesAroundMethod() {
    return ((Integer)blankLinesAroundMethodSpinner.getValue()).intValue();
  }

  private int getKeepBlankLinesInDeclarations() {
    return ((Integer)keepBlankLinesInDeclarationsSpinner.getValue()).intValue();
  }

  public boolean isModified(final CodeStyleSettings settings) {
    CommonCodeStyleSettings rubySettings = settings.getCommonSettings(RubyLanguage.INSTANCE);
    boolean modified = rubySettings.ALIGN_MULTILINE_PARAMETERS != alignMultilineParametersBox.isSelected()
           | rubySettings.KEEP_LINE_BREAKS != keepLineBreaksBox.isSelected()
           | rubySettings.INDENT_WHEN_CASES != indentWhenCasesBox.isSelected()
           | rubySettings.KEEP_BLANK_LINES_IN_DECLARATIONS != getKeepBlankLinesInDeclarations()
           | rubySettings.BLANK_LINES_AROUND_METHOD != getBlankLinesAroundMethod()
           | rubySettings.ALIGN_GROUP_FIELD_DECLARATIONS != alignGroupFieldDeclarationsBox.isSelected()
           | rubySettings.SPACE_WITHIN_BRACES != spacesAroundBracesBox.isSelected()
           | rubySettings.SPACE_AROUND_RELATIONAL_OPERATORS != spacesAroundArrowsBox.isSelected()
      ;
    return modified;
  }

  protected void resetImpl(final CodeStyleSettings settings) {
    CommonCodeStyleSettings rubySettings = settings.getCommonSettings(RubyLanguage.INSTANCE);
    keepLineBreaksBox.setSelected(rubySettings.KEEP_LINE_BREAKS);
    alignMultilineParametersBox.setSelected(rubySettings.ALIGN_MULTILINE_PARAMETERS);
    indentWhenCasesBox.setSelected(rubySettings.INDENT_WHEN_CASES);
    alignGroupFieldDeclarationsBox.setSelected(rubySettings.ALIGN_GROUP_FIELD_DECLARATIONS);
    spacesAroundBracesBox.setSelected(rubySettings.SPACE_WITHIN_BRACES);
    spacesAroundArrowsBox.setSelected(rubySettings.SPACE_AROUND_RELATIONAL_OPERATORS);

    keepBlankLinesInDeclarationsSpinner.setModel(new SpinnerNumberModel(rubySettings.KEEP_BLANK_LINES_IN_DECLARATIONS, 0, 100, 1));
    blankLinesAroundMethodSpinner.setModel(new SpinnerNumberModel(rubySettings.BLANK_LINES_AROUND_METHOD, 0, 100, 1));
  }

  public JComponent getPanel() {
    return rootPanel;
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void initComponents() {
    rootPanel = new JPanel();
    rootPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
    previewPanel = new JPanel();
    rootPanel.add(previewPanel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(9, 2, new Insets(0, 0, 0, 0), -1, -1));
    rootPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    alignMultilineParametersBox = new JCheckBox();
    final ResourceBundle resourceBundle = ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle");
    this.$$$loadButtonText$$$(alignMultilineParametersBox, resourceBundle.getString("ruby.code.style.align.multiline.parameters"));
    panel1.add(alignMultilineParametersBox, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    panel1.add(spacer1, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    keepLineBreaksBox = new JCheckBox();
    this.$$$loadButtonText$$$(keepLineBreaksBox, resourceBundle.getString("ruby.code.style.keep.line.breaks"));
    panel1.add(keepLineBreaksBox, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label1 = new JLabel();
    this.$$$loadLabelText$$$(label1, resourceBundle.getString("ruby.code.style.blank.lines.around.methods"));
    panel1.add(label1, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    blankLinesAroundMethodSpinner = new JSpinner();
    panel1.add(blankLinesAroundMethodSpinner, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label2 = new JLabel();
    this.$$$loadLabelText$$$(label2, resourceBundle.getString("ruby.code.style.keep.blank.lines.in.declarations"));
    panel1.add(label2, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    keepBlankLinesInDeclarationsSpinner = new JSpinner();
    panel1.add(keepBlankLinesInDeclarationsSpinner, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    indentWhenCasesBox = new JCheckBox();
    this.$$$loadButtonText$$$(indentWhenCasesBox, resourceBundle.getString("ruby.code.style.indent.when.cases"));
    panel1.add(indentWhenCasesBox, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    alignGroupFieldDeclarationsBox = new JCheckBox();
    this.$$$loadButtonText$$$(alignGroupFieldDeclarationsBox, resourceBundle.getString("ruby.code.style.align.right.parts.of.assignments.or.hashes"));
    panel1.add(alignGroupFieldDeclarationsBox, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    spacesAroundBracesBox = new JCheckBox();
    this.$$$loadButtonText$$$(spacesAroundBracesBox, resourceBundle.getString("ruby.code.style.spaces.around.braces"));
    panel1.add(spacesAroundBracesBox, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    spacesAroundArrowsBox = new JCheckBox();
    this.$$$loadButtonText$$$(spacesAroundArrowsBox, resourceBundle.getString("ruby.code.style.spaces.around.arrows"));
    panel1.add(spacesAroundArrowsBox, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    label1.setLabelFor(blankLinesAroundMethodSpinner);
    label2.setLabelFor(keepBlankLinesInDeclarationsSpinner);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return rootPanel;
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

}
