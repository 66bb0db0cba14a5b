/*
 * Builds the tabbed SQL code style settings page. It has an indent tab, added only when the SQL
 * settings provider supplies an indent editor, followed by the SQL-specific, spaces, and
 * wrapping-and-braces tabs. Each panel overrides the same two hooks to parse its preview text as
 * SQL and to highlight it with the SQL lexer, both in the fixed MySQL dialect held in DIALECT. The
 * SQL-specific panel binds table rows to fields of SqlCodeStyleSettings by name, groups them under
 * its title constants, and loads its preview from a template resource.
 */
package com.intellij.sql.formatter.settings;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.application.options.codeStyle.OptionTableWithPreviewPanel;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.highlighting.SqlSyntaxHighlighter;
import com.intellij.sql.psi.SqlLanguage;

public class SqlCodeStyleMainPanel extends TabbedLanguageCodeStylePanel {
  /**
   * The dialect for every preview, both parsing and highlighting, whatever dialect a project uses.
   */
  private static final MysqlDialect DIALECT = MysqlDialect.INSTANCE;

  protected SqlCodeStyleMainPanel(CodeStyleSettings currentSettings, CodeStyleSettings settings) {
    super(SqlLanguage.getInstance(), currentSettings, settings);
  }

  protected void initTabs(final CodeStyleSettings settings) {
    // Looked up by language; a null provider or a null indent editor means the indent tab is not
    // added.
    LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(SqlLanguage.INSTANCE);

    IndentOptionsEditor indentOptionsEditor = provider != null ? provider.getIndentOptionsEditor() : null;
    if (indentOptionsEditor != null) {
      final MyIndentOptionsWrapper indentOptionsWrapper = new SqlIndentOptionsWrapper(settings, provider, indentOptionsEditor);
      addTab(indentOptionsWrapper);
    }

    // Tabs are added in this order, after the optional indent tab.
    addTab(new SqlSpecificPanel(settings));
    addTab(new SqlSpacesPanel(settings));
    addTab(new SqlWrappingAndBracesPanel(settings));
  }

  /**
   * The platform spaces panel, with its preview parsed and highlighted as SQL.
   */
  class SqlSpacesPanel extends MySpacesPanel {
    public SqlSpacesPanel(CodeStyleSettings settings) {
      super(settings);
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return SqlCodeStyleMainPanel.createSqlHighlighter(scheme);
    }
  }


  /**
   * The platform blank-lines panel, with the same SQL preview hooks as the other panels.
   */
  private class SqlBlankLinesPanel extends MyBlankLinesPanel {

    public SqlBlankLinesPanel(CodeStyleSettings settings) {
      super(settings);
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return SqlCodeStyleMainPanel.createSqlHighlighter(scheme);
    }
  }

  /**
   * Wraps the provider's indent options editor so its preview is parsed and highlighted as SQL.
   */
  private class SqlIndentOptionsWrapper extends MyIndentOptionsWrapper {
    protected SqlIndentOptionsWrapper(CodeStyleSettings settings, LanguageCodeStyleSettingsProvider provider, IndentOptionsEditor editor) {
      super(settings, provider, editor);
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return SqlCodeStyleMainPanel.createSqlHighlighter(scheme);
    }
  }

  /**
   * The wrapping and braces panel, shown under the tab title "Other".
   */
  private class SqlWrappingAndBracesPanel extends MyWrappingAndBracesPanel {

    public SqlWrappingAndBracesPanel(CodeStyleSettings settings) {
      super(settings);
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return SqlCodeStyleMainPanel.createSqlHighlighter(scheme);
    }

    @Override
    protected String getTabTitle() {
      return "Other";
    }
  }

  private static PsiFile createSqlFile(Project project, String text) {
    // Parses the preview text as a file named a.sql in DIALECT.
    return PsiFileFactory.getInstance(project).createFileFromText("a.sql", DIALECT, text);
  }

  private static EditorHighlighter createSqlHighlighter(EditorColorsScheme scheme) {
    // Highlights with an SqlSyntaxHighlighter for DIALECT; the second argument is null.
    return new LexerEditorHighlighter(new SqlSyntaxHighlighter(DIALECT, null), scheme);
  }

  /**
   * An option table with preview for settings that exist only for SQL, such as case, quotation,
   * new lines, wrapping and alignment.
   */
  public static class SqlSpecificPanel extends OptionTableWithPreviewPanel {

    /**
     * Group titles, passed as groupName, that set which heading a row is shown under.
     */
    public static final String WRAP_INSIDE = "Wrap inside";
    public static final String ALIGNMENT = "Alignment";
    public static final String NEW_LINE_BEFORE = "New line before";
    public static final String NEW_LINE_AFTER = "New line after";
    public static final String CASE_OPTIONS = "Word Case";

    public SqlSpecificPanel(CodeStyleSettings settings) {
      super(settings);
      init();
    }

    @Override
    protected void initTables() {
      // Case options
      showSqlCustomOption(
          "KEYWORD_CASE", "Keywords",
          CASE_OPTIONS,
          SqlCodeStyleSettings.TOKEN_CASE_NAMES, SqlCodeStyleSettings.TOKEN_CASE);

      showSqlCustomOption(
          "IDENTIFIER_CASE", "Identifiers",
          CASE_OPTIONS,
          SqlCodeStyleSettings.TOKEN_CASE_NAMES, SqlCodeStyleSettings.TOKEN_CASE);

      showSqlCustomOption(
          "QUOTED_IDENTIFIER_CASE", "Quoted identifiers",
          CASE_OPTIONS,
          SqlCodeStyleSettings.TOKEN_CASE_NAMES, SqlCodeStyleSettings.TOKEN_CASE);

      // No group; the chosen value is the QUOTE_IDENTIFIER that SqlPreFormatProcessor compares
      // with 0, 1 and 2.
      showSqlCustomOption(
          "QUOTE_IDENTIFIER", "Identifier quotation",
          null,
          SqlCodeStyleSettings.QUOTE_OPTIONS_NAMES, SqlCodeStyleSettings.QUOTE_OPTIONS);

      // New line options
      showSqlCustomOption("NEW_LINE_AFTER_SELECT", "Select items", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_FROM", "From clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_JOIN", "Join expression", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_JOIN_CONDITION", "Join condition", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_WHERE", "Where clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_GROUP_BY", "Group by clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_ORDER_BY", "Order by clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_HAVING", "Having clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_OTHER_CLAUSES", "Other clauses", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_COMMA", "Comma (in select items)", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_QUERY_INSIDE_PARENTHESIS", "Query expression inside parenthesis", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_QUERY_INSIDE_DML", "Query expression inside DML statements", NEW_LINE_BEFORE);

      showSqlCustomOption("NEW_LINE_AFTER_SELECT_ITEM", "Each selected item", NEW_LINE_AFTER);

      // Wrap options
      showSqlCustomOption("WRAP_INSIDE_SELECT", "Select clause", WRAP_INSIDE, CodeStyleSettingsCustomizable.WRAP_OPTIONS, CodeStyleSettingsCustomizable.WRAP_VALUES);
      showSqlCustomOption("WRAP_INSIDE_JOIN_EXPRESSION", "From clause and join expression", WRAP_INSIDE, CodeStyleSettingsCustomizable.WRAP_OPTIONS, CodeStyleSettingsCustomizable.WRAP_VALUES);
      showSqlCustomOption("WRAP_INSIDE_GROUP_BY", "Group by clause", WRAP_INSIDE, CodeStyleSettingsCustomizable.WRAP_OPTIONS, CodeStyleSettingsCustomizable.WRAP_VALUES);
      showSqlCustomOption("WRAP_INSIDE_ORDER_BY", "Order by clause", WRAP_INSIDE, CodeStyleSettingsCustomizable.WRAP_OPTIONS, CodeStyleSettingsCustomizable.WRAP_VALUES);
      showSqlCustomOption("WRAP_INSIDE_BINARY_EXPRESSION", "Binary expression", WRAP_INSIDE, CodeStyleSettingsCustomizable.WRAP_OPTIONS, CodeStyleSettingsCustomizable.WRAP_VALUES);
      showSqlCustomOption("WRAP_INSIDE_ARGUMENT_DEFINITION", "Definition", WRAP_INSIDE, CodeStyleSettingsCustomizable.WRAP_OPTIONS, CodeStyleSettingsCustomizable.WRAP_VALUES);
      showSqlCustomOption("WRAP_INSIDE_CALL_EXPRESSION", "Call expression", WRAP_INSIDE, CodeStyleSettingsCustomizable.WRAP_OPTIONS, CodeStyleSettingsCustomizable.WRAP_VALUES);

      // Align options
      showSqlCustomOption("ALIGN_AS_IN_SELECT_STATEMENT", "`as` inside select statement", ALIGNMENT);
      showSqlCustomOption("ALIGN_TYPE_IN_CREATE_STATEMENT", "Types inside create table", ALIGNMENT);
      showSqlCustomOption("ALIGN_TYPE_IN_BLOCK_STATEMENT", "Types in variable declarations", ALIGNMENT);
      showSqlCustomOption("ALIGN_TYPE_IN_ARGUMENT_DEFINITION", "Types in procedure definition", ALIGNMENT);
    }

    private void showSqlCustomOption(String fieldName, String title, String groupName, Object... options) {
      // Binds every row to SqlCodeStyleSettings; options is empty for rows that take no value
      // lists.
      showCustomOption(SqlCodeStyleSettings.class, fieldName, title, groupName, options);
    }

    @Override
    public LanguageCodeStyleSettingsProvider.SettingsType getSettingsType() {
      return LanguageCodeStyleSettingsProvider.SettingsType.LANGUAGE_SPECIFIC;
    }

    @Override
    protected String getPreviewText() {
      // The preview SQL is read from the preview.sql.template resource, looked up relative to this
      // class.
      return readFromFile(getClass(), "preview.sql.template");
    }

    @Override
    protected void customizeSettings() {
      // The default names are reset first, then the SQL provider, if one is registered, customizes
      // the options for this settings type.
      resetDefaultNames();
      LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(SqlLanguage.INSTANCE);
      if (provider != null) {
        provider.customizeSettings(this, getSettingsType());
      }
    }

    @Override
    protected String getTabTitle() {
      // Shown as the "General" tab.
      return "General";
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return SqlCodeStyleMainPanel.createSqlHighlighter(scheme);
    }
  }
}
