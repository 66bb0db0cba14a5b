/*
 * Builds and holds the form for entering one table column: a name field, SQL-aware editors for the
 * type and the default value, and Nullable, Unique and Primary key checkboxes. The constructor
 * stores the project, dialect and data source first. It then lays out the form, which creates the
 * two editors from SQL fragments bound to that dialect and data source, and finally seeds the name
 * and type with starting text. Callers read the entered values through the getters and may attach
 * one listener that hears every edit and checkbox toggle.
 */
package com.intellij.persistence.database.view.ui;

import com.intellij.lang.Language;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.FocusChangeListener;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.DatabaseSqlHelper;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.view.DatabaseDialogsHelper;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.ui.EditorTextField;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.Consumer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DatabaseColumnPanel {
  private JTextField myNameField;
  private JLabel myNameLabel;
  private JLabel myTypeLabel;
  private JPanel myMainPanel;
  private EditorTextField myTypeEditor;
  private JCheckBox myNullableCheckBox;
  private JLabel myDefaultLabel;
  private JCheckBox myUniqueCheckBox;
  private JCheckBox myPrimaryKeyCheckBox;
  private EditorTextField myDefaultField;
  private final Project myProject;
  private final DatabaseDialect myDialect;
  private final DbDataSourceElement myDataSource;

  public DatabaseColumnPanel(Project project, DatabaseDialect dialect, DbDataSourceElement dataSource) {
    myProject = project;
    myDialect = dialect;
    myDataSource = dataSource;
    // The three fields above must be set first, because the layout code calls
    // createUIComponents(), which uses them to build the editors.
    $$$setupUI$$$();
    // Runs after the layout so the name field and type editor exist; the text it sets replaces the
    // empty strings the layout wrote into them.
    setupControls();
  }

  private void setupControls() {
    final DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(myProject);
    // The starting name and type are rendered through the DDL builder for this dialect rather than
    // set as literal text.
    myNameField.setText(builder.identifier("column_name", myDialect).generate());
    // clear() empties the builder before reuse, so the type text does not carry the identifier
    // generated on the line above.
    myTypeEditor.setText(builder.clear().keyword("int").generate());

    // Selecting the whole name on focus lets the user overwrite the placeholder name in one step;
    // focus loss drops the selection.
    myNameField.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        myNameField.selectAll();
      }
      public void focusLost(FocusEvent e) {
        myNameField.select(0, 0);
      }
    });


    // Linking each label to its input lets the label's mnemonic key move focus to that input.
    myNameLabel.setLabelFor(myNameField);
    myTypeLabel.setLabelFor(myTypeEditor);
    myDefaultLabel.setLabelFor(myDefaultField);
  }

  public JPanel getMainPanel() {
    return myMainPanel;
  }

  @SuppressWarnings({
                      "UnusedDeclaration"
                    })
  public JComponent getPreferredFocusedComponent() {
    return myNameField;
  }

  /**
   * Called from the layout code before any editor is placed, so both editor fields are non-null
   * when added to the panel. With an SQL helper, the editors get fragments parsed as a type and as
   * an expression in the dialect's SQL language; without one, both fall back to plain text files.
   */
  private void createUIComponents() {
    // One listener is shared by both editors; on focus it selects the whole document, like the
    // name field does.
    final FocusChangeListener focusChangeListener = new FocusChangeListener() {
      public void focusGained(Editor editor) {
        editor.getSelectionModel().setSelection(0, editor.getDocument().getTextLength());
      }
      public void focusLost(Editor editor) {
      }
    };
    final DatabaseSqlHelper helper = DatabaseSqlHelper.getSqlHelper();
    PsiFile typeFile;
    PsiFile defaultFile;
    if (helper != null) {
      final Language sqlDialect = DbImplUtil.getSqlDialect(myDialect);
      typeFile = helper.createTypeElementFragment(myProject, sqlDialect, myDataSource, "");
      defaultFile = helper.createExpressionFragment(myProject, sqlDialect, myDataSource, "");
    }
    else {
      typeFile = PsiFileFactory.getInstance(myProject).createFileFromText("a.txt", StdLanguages.TEXT, "");
      defaultFile = PsiFileFactory.getInstance(myProject).createFileFromText("a.txt", StdLanguages.TEXT, "");
    }
    // The consumer receives the editor once it is created, which is when the focus listener can be
    // attached; the cast expects an EditorEx.
    myTypeEditor = DatabaseDialogsHelper.createLanguageEditorField(typeFile, new Consumer<Editor>() {
      @Override
      public void consume(Editor editor) {
        ((EditorEx)editor).addFocusListener(focusChangeListener);
      }
    });
    myDefaultField = DatabaseDialogsHelper.createLanguageEditorField(defaultFile, new Consumer<Editor>() {
      @Override
      public void consume(Editor editor) {
        ((EditorEx)editor).addFocusListener(focusChangeListener);
      }
    });
    myTypeEditor.setOneLineMode(true);
    myDefaultField.setOneLineMode(true);
  }

  public String getColumnName() {
    return myNameField.getText();
  }

  public String getColumnType() {
    return myTypeEditor.getText();
  }

  public String getColumnDefault() {
    return myDefaultField.getText();
  }

  public JCheckBox getUniqueCheckBox() {
    return myUniqueCheckBox;
  }

  public JCheckBox getNullableCheckBox() {
    return myNullableCheckBox;
  }

  public JCheckBox getPrimaryKeyCheckBox() {
    return myPrimaryKeyCheckBox;
  }

  public EditorTextField getDefaultField() {
    return myDefaultField;
  }

  public EditorTextField getTypeEditor() {
    return myTypeEditor;
  }

  public JTextField getNameField() {
    return myNameField;
  }

  /**
   * One adapter serves as both document listener and item listener, so a single callback fires for
   * typing in any of the three text inputs and for toggling any of the three checkboxes.
   */
  public void addListener(DatabaseDialogsHelper.DocAdapter listener) {
    myTypeEditor.addDocumentListener(listener);
    myDefaultField.addDocumentListener(listener);
    myNameField.getDocument().addDocumentListener(listener);
    myNullableCheckBox.addItemListener(listener);
    myUniqueCheckBox.addItemListener(listener);
    myPrimaryKeyCheckBox.addItemListener(listener);
  }

  // Builds the form layout; the editor fields come from createUIComponents()
  private void $$$setupUI$$$() {
    createUIComponents();
    final JPanel mainPanel = new JPanel();
    myMainPanel = mainPanel;
    // Row 0 holds name label, name field, type label and type editor; row 1 holds the default
    // label and editor plus the checkbox strip spanning columns 2 and 3; row 2 holds only a
    // spacer.
    mainPanel.setLayout(new GridLayoutManager(3, 4, new Insets(4, 8, 4, 8), -1, -1, false, false));
    final JTextField nameField = new JTextField();
    myNameField = nameField;
    nameField.setColumns(20);
    nameField.setText("");
    nameField.setEnabled(true);
    mainPanel.add(nameField, new GridConstraints(0, 1, 1, 1, 8, 1, 7, 0, null, null, null));
    final Container checkBoxPanel = new JPanel();
    checkBoxPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    mainPanel.add(checkBoxPanel, new GridConstraints(1, 2, 1, 2, 0, 3, 3, 0, null, null, null));
    final JCheckBox nullableCheckBox = new JCheckBox();
    myNullableCheckBox = nullableCheckBox;
    nullableCheckBox.setText("Nullable");
    nullableCheckBox.setMnemonic('N');
    nullableCheckBox.setDisplayedMnemonicIndex(0);
    nullableCheckBox.setSelected(false);
    checkBoxPanel.add(nullableCheckBox, new GridConstraints(0, 1, 1, 1, 8, 0, 3, 0, null, null, null));
    final JCheckBox uniqueCheckBox = new JCheckBox();
    myUniqueCheckBox = uniqueCheckBox;
    uniqueCheckBox.setText("Unique");
    uniqueCheckBox.setMnemonic('U');
    uniqueCheckBox.setDisplayedMnemonicIndex(0);
    checkBoxPanel.add(uniqueCheckBox, new GridConstraints(0, 2, 1, 1, 8, 0, 3, 0, null, null, null));
    final JCheckBox primaryKeyCheckBox = new JCheckBox();
    myPrimaryKeyCheckBox = primaryKeyCheckBox;
    primaryKeyCheckBox.setText("Primary key");
    primaryKeyCheckBox.setMnemonic('P');
    primaryKeyCheckBox.setDisplayedMnemonicIndex(0);
    checkBoxPanel.add(primaryKeyCheckBox, new GridConstraints(0, 3, 1, 1, 8, 0, 3, 0, null, null, null));
    // This spacer can and wants to grow horizontally, so it takes the spare width in column 0 and
    // the checkboxes sit to its right.
    checkBoxPanel.add(new Spacer(), new GridConstraints(0, 0, 1, 1, 0, 1, 6, 1, null, null, null));
    final JLabel defaultLabel = new JLabel();
    myDefaultLabel = defaultLabel;
    defaultLabel.setText("Default:");
    // Index 2 underlines the 'f' in "Default:"; the mnemonic reaches the default editor once
    // setLabelFor links them.
    defaultLabel.setDisplayedMnemonic('F');
    defaultLabel.setDisplayedMnemonicIndex(2);
    mainPanel.add(defaultLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JLabel typeLabel = new JLabel();
    myTypeLabel = typeLabel;
    typeLabel.setText("Type:");
    typeLabel.setDisplayedMnemonic('Y');
    typeLabel.setDisplayedMnemonicIndex(1);
    mainPanel.add(typeLabel, new GridConstraints(0, 2, 1, 1, 8, 0, 0, 0, null, new Dimension(77, 14), null));
    final EditorTextField typeEditor = myTypeEditor;
    typeEditor.setText("");
    mainPanel.add(typeEditor, new GridConstraints(0, 3, 1, 1, 0, 1, 3, 0, null, null, null));
    final JLabel nameLabel = new JLabel();
    myNameLabel = nameLabel;
    nameLabel.setText("Name:");
    nameLabel.setDisplayedMnemonic('A');
    nameLabel.setDisplayedMnemonicIndex(1);
    mainPanel.add(nameLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    // This vertically growing spacer absorbs extra height so the two input rows stay at the top.
    mainPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, 0, 2, 1, 6, null, null, null));
    final EditorTextField defaultField = myDefaultField;
    defaultField.setText("");
    mainPanel.add(defaultField, new GridConstraints(1, 1, 1, 1, 0, 1, 3, 0, null, null, null));
    nameLabel.setLabelFor(nameField);
  }

  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
