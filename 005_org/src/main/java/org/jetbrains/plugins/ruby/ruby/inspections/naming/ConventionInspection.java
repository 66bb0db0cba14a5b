/*
 * Shared base for Ruby naming-convention inspections: subclasses supply default patterns and
 * length limits, and this class holds the editable settings, decides whether a name is acceptable
 * and builds the settings panel. Each pattern is kept twice, as a string and as a compiled
 * Pattern, and readSettings and the panel's listener keep the two in step. isValid checks length
 * first, then the RubyMotion pattern for modules with RubyMotion support, then the main pattern.
 * The panel writes user edits straight into the public fields, which the next isValid call then
 * uses.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.naming;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.ui.DocumentAdapter;
import com.intellij.util.ui.RegExFormatter;
import com.intellij.util.ui.RegExInputVerifier;
import com.intellij.util.ui.UIUtil;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.text.InternationalFormatter;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyBaseInspection;

public abstract class ConventionInspection extends RubyBaseInspection {
  @NotNull
  public String getGroupDisplayName() {
    return "Naming Conventions";
  }

  @NonNls
  protected abstract String getDefaultRegex();
  @NonNls
  protected abstract String getMotionDefaultRegex();
  protected abstract int getDefaultMinLength();
  protected abstract int getDefaultMaxLength();

  /**
   * These initializers call the abstract default getters while the base class is being
   * constructed. Implementations must therefore return values that do not depend on subclass
   * instance fields.
   */
  public String m_regex = getDefaultRegex();
  public String m_motionRegex = getMotionDefaultRegex();
  public int m_minLength = getDefaultMinLength();
  public int m_maxLength = getDefaultMaxLength();
  /**
   * Compiled copies of the two pattern strings; isValid matches against these, not against the
   * strings.
   */
  protected Pattern m_regexPattern = Pattern.compile(m_regex);
  protected Pattern m_motionRegexPattern = Pattern.compile(m_motionRegex);

  protected String getRegex() {
    return m_regex;
  }

  protected int getMinLength() {
    return m_minLength;
  }

  protected int getMaxLength() {
    return m_maxLength;
  }

  /**
   * Names that are empty or contain no letter are always accepted. Otherwise the length must lie
   * within m_minLength..m_maxLength inclusive. For example, with limits 2 and 30 a one-letter name
   * fails here before any pattern is tried. A full match of the RubyMotion pattern is enough when
   * the element's module has RubyMotion support. In every other case the name must fully match the
   * main pattern.
   */
  protected boolean isValid(String name, @Nullable PsiElement psiElement) {
    if (StringUtil.isEmpty(name)) return true;

    if (!containsAnyLetter(name)) {
      // names like <<, [], ==, ||.
      return true;
    }

    int nameLength = name.length();
    if (nameLength < m_minLength) return false;
    if (nameLength > m_maxLength) return false;

    // With no element, the module stays null and is passed to the RubyMotion check as is.
    Module module = null;
    if (psiElement != null){
      module = ModuleUtilCore.findModuleForPsiElement(psiElement);
    }
    if (RubyMotionUtil.hasRubyMotionSupport(module)){
       Matcher match = m_motionRegexPattern.matcher(name);
       if (match.matches()){
         return true;
       }
    }

    Matcher match = m_regexPattern.matcher(name);
    return match.matches();
  }

  /**
   * Uses Character.isLetter, so non-ASCII letters also count.
   */
  protected static boolean containsAnyLetter(@NotNull String s) {
    for (int i = 0; i < s.length(); i++) {
      if (Character.isLetter(s.charAt(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reading settings in the superclass may replace the pattern strings, so both Patterns are
   * recompiled from them afterwards. Otherwise isValid would keep matching against the old
   * patterns.
   */
  public void readSettings(Element element) throws InvalidDataException {
    super.readSettings(element);
    m_regexPattern = Pattern.compile(m_regex);
    m_motionRegexPattern = Pattern.compile(m_motionRegex);
  }

  /**
   * Hook for subclasses. The returned components are added below the standard rows of the options
   * panel, one per row, spanning the full width.
   */
  public Collection<? extends JComponent> createExtraOptions() {
    return Collections.emptyList();
  }

  public final JComponent createOptionsPanel() {
    final GridBagLayout layout = new GridBagLayout();
    final JPanel panel = new JPanel(layout);
    final JLabel patternLabel = new JLabel("Pattern:");
    final JLabel minLengthLabel = new JLabel("Min Length:");
    final JLabel maxLengthLabel = new JLabel("Max Length:");
    final JLabel motionPatternLabel = new JLabel("RubyMotion Pattern:");

    // Both length fields share this formatter. It limits entries to integers of at most two
    // digits, rejects edits that would not parse and commits each valid edit at once.
    final NumberFormat integerFormat = NumberFormat.getIntegerInstance();
    integerFormat.setParseIntegerOnly(true);
    integerFormat.setMinimumIntegerDigits(1);
    integerFormat.setMaximumIntegerDigits(2);
    final InternationalFormatter minFormatter = new InternationalFormatter(integerFormat);
    minFormatter.setAllowsInvalid(false);
    minFormatter.setCommitsOnValidEdit(true);


    final JFormattedTextField minLengthField = new JFormattedTextField(minFormatter);
    final Font font = panel.getFont();
    minLengthField.setFont(font);
    minLengthField.setValue(m_minLength);
    minLengthField.setColumns(2);
    UIUtil.fixFormattedField(minLengthField);

    final JFormattedTextField maxLengthField = new JFormattedTextField(minFormatter);
    maxLengthField.setFont(font);
    maxLengthField.setValue(m_maxLength);
    maxLengthField.setColumns(2);
    UIUtil.fixFormattedField(maxLengthField);

    // The pattern fields hold compiled Pattern values; the verifier checks the typed text, and
    // losing focus commits it.
    final JFormattedTextField regexField = new JFormattedTextField(new RegExFormatter());
    regexField.setFont(font);
    regexField.setValue(m_regexPattern);
    regexField.setColumns(REGEX_COLUMNS);
    regexField.setInputVerifier(new RegExInputVerifier());
    regexField.setFocusLostBehavior(JFormattedTextField.COMMIT);
    UIUtil.fixFormattedField(regexField);

    final JFormattedTextField motionRegexField = new JFormattedTextField(new RegExFormatter());
    motionRegexField.setFont(font);
    motionRegexField.setValue(m_motionRegexPattern);
    motionRegexField.setColumns(REGEX_COLUMNS);
    motionRegexField.setInputVerifier(new RegExInputVerifier());
    motionRegexField.setFocusLostBehavior(JFormattedTextField.COMMIT);
    UIUtil.fixFormattedField(motionRegexField);


    // One listener serves all four fields. On any text change it commits every field and only then
    // copies the values into the settings. A ParseException from any field therefore leaves all
    // settings as they were.
    final DocumentAdapter documentListener = new DocumentAdapter() {
      public void textChanged(final DocumentEvent e) {
        try {
          regexField.commitEdit();
          motionRegexField.commitEdit();
          minLengthField.commitEdit();
          maxLengthField.commitEdit();
          m_regexPattern = (Pattern)regexField.getValue();
          m_regex = m_regexPattern.pattern();
          m_motionRegexPattern = (Pattern)motionRegexField.getValue();
          m_motionRegex = m_motionRegexPattern.pattern();

          m_minLength = ((Number)minLengthField.getValue()).intValue();
          m_maxLength = ((Number)maxLengthField.getValue()).intValue();
        }
        catch (ParseException ex) {
        }
      }
    };

    regexField.getDocument().addDocumentListener(documentListener);
    motionRegexField.getDocument().addDocumentListener(documentListener);
    minLengthField.getDocument().addDocumentListener(documentListener);
    maxLengthField.getDocument().addDocumentListener(documentListener);

    // Two-column grid: labels in column 0 take no extra width and keep a 10-pixel gap, while
    // fields in column 1 take all spare width. Rows 0 to 3 hold the pattern, minimum, maximum and
    // RubyMotion pattern.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0;
    gbc.insets.right = 10;
    gbc.anchor = GridBagConstraints.BASELINE_LEADING;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel.add(patternLabel, gbc);

    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.insets.right = 0;
    panel.add(regexField, gbc);

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.insets.right = 10;
    panel.add(minLengthLabel, gbc);

    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weightx = 1.0;
    gbc.insets.right = 0;
    panel.add(minLengthField, gbc);

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 0;
    gbc.insets.right = 10;
    panel.add(maxLengthLabel, gbc);

    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.weightx = 1.0;
    gbc.insets.right = 0;
    panel.add(maxLengthField, gbc);

    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weightx = 0;
    gbc.insets.right = 10;
    gbc.anchor = GridBagConstraints.BASELINE_LEADING;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel.add(motionPatternLabel, gbc);

    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.weightx = 1.0;
    gbc.insets.right = 0;
    panel.add(motionRegexField, gbc);

    // Extra components start on row 4 and span three columns.
    Collection<? extends JComponent> extras = createExtraOptions();
    gbc.gridx = 0;
    gbc.gridwidth = 3;
    for (JComponent component : extras) {
      gbc.gridy++;
      panel.add(component, gbc);
    }
    // An empty panel with vertical weight absorbs the leftover height, keeping the rows at the
    // top.
    gbc.gridy++;
    gbc.weighty = 1.0;
    panel.add(new JPanel(), gbc);

    return panel;
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  private static final int REGEX_COLUMNS = 25;
}
