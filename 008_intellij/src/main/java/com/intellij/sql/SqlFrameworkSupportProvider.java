/*
 * Adds a framework support step, offered for any module type, whose panel holds a combo box of the
 * available SQL dialects headed by a default entry. The provider builds one configurable per
 * wizard model. The constructor fills and renders the combo box after the generated layout code
 * has created it. addSupport later reads the selection and maps each content root of the new
 * module to the chosen dialect, while the default entry leaves all mappings untouched.
 */
package com.intellij.sql;

import com.intellij.ide.util.frameworkSupport.FrameworkSupportConfigurable;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportProvider;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.sql.util.SqlIcons;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlFrameworkSupportProvider extends FrameworkSupportProvider {
  @NonNls private static final String ID = "sql:dialects";

  public SqlFrameworkSupportProvider() {
    super(ID, SqlMessages.message("sql.framework.support.provider.title"));
  }

  public Icon getIcon() {
    return SqlIcons.SQL_ICON;
  }

  public boolean isEnabledForModuleType(@NotNull ModuleType moduleType) {
    return true;
  }

  @NotNull
  public FrameworkSupportConfigurable createConfigurable(@NotNull FrameworkSupportModel model) {
    // The configurable receives only the project, and its constructor tolerates a null one.
    return new SqlSupportConfigurable(model.getProject());
  }

  private static class SqlSupportConfigurable extends FrameworkSupportConfigurable {

    private JComboBox myComboBox;
    private JPanel myMainPanel;
    private final Project myProject;

    public SqlSupportConfigurable(Project project) {
      myProject = project;
      // Must run first: it creates myComboBox and myMainPanel, which the lines below dereference.
      $$$setupUI$$$();
      String defaultTitle = SqlMessages.message("sql.framework.support.provider.project.default");
      if (myProject != null) {
        // getMapping(null) gives the project-level dialect, whose name is appended in parentheses
        // so the default entry shows what it stands for.
        SqlLanguageDialect projectLang = SqlDialectMappings.getInstance(myProject).getMapping(null);
        defaultTitle += " (" + projectLang.getDisplayName() + ")";
      }
      // A final copy is needed because defaultTitle is reassigned above, and the anonymous
      // renderer can only capture a final local.
      final String originalDefaultTitle = defaultTitle;

      myComboBox.setEditable(false);
      ArrayList<SqlLanguageDialect> dialects = new ArrayList<SqlLanguageDialect>(SqlDialectMappings.getAvailableDialects());
      Collections.sort(dialects, new Comparator<SqlLanguageDialect>() {
        @Override
        public int compare(SqlLanguageDialect a, SqlLanguageDialect b) {
          return Comparing.compare(a.getDisplayName(), b.getDisplayName());
        }
      });
      // The null entry is inserted after sorting, so it stays first and never reaches the
      // comparator, which would call getDisplayName on it.
      dialects.add(0, null);
      // Passing null as the selection makes the default entry selected initially.
      myComboBox.setModel(new CollectionComboBoxModel(dialects, null));
      myComboBox.setRenderer(new ListCellRendererWrapper<SqlLanguageDialect>() {
        public void customize(final JList list, final SqlLanguageDialect dialect, final int index, final boolean selected, final boolean hasFocus) {
          // instanceof is false for null, so the leading null item is rendered with the default
          // title.
          if (dialect instanceof SqlLanguageDialect) {
            setIcon(SqlFileType.INSTANCE.getIcon());
            setText(dialect.getDisplayName());
          } else {
            setText(originalDefaultTitle);
          }
        }
      });
    }

    public JComponent getComponent() {
      return myMainPanel;
    }

    public void addSupport(@NotNull Module module, @NotNull ModifiableRootModel rootModel, @Nullable Library library) {
      Object selected = myComboBox.getSelectedItem();
      // Selecting the null default entry, or having no selection, returns here without setting any
      // mapping.
      if (!(selected instanceof SqlLanguageDialect)) return;

      SqlLanguageDialect dialect = (SqlLanguageDialect)selected;

      SqlDialectMappings mappings = SqlDialectMappings.getInstance(module.getProject());

      // Every content root gets the same dialect; a model with no content roots sets nothing.
      for (VirtualFile root : rootModel.getContentRoots()) {
        mappings.setMapping(root, dialect);
      }
    }

    // Builds the panel: a label, the dialect combo box and a trailing spacer.
    private void $$$setupUI$$$() {
      JPanel panel = new JPanel();
      myMainPanel = panel;
      panel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
      JLabel label = new JLabel();
      $$$loadLabelText$$$(label, ResourceBundle.getBundle("messages/SqlBundle").getString("label.text.default.dialect"));
      panel.add(label, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
      JComboBox box = new JComboBox<>();
      myComboBox = box;
      panel.add(box, new GridConstraints(0, 1, 1, 1, 8, 1, 2, 0, null, null, null));
      panel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, 0, 1, 6, 1, null, null, null));
      // Links the label's mnemonic to the combo box, so pressing it focuses the box.
      label.setLabelFor(box);
    }

    /**
     * Returns the same panel as getComponent.
     */
    public JComponent $$$getRootComponent$$$() {
      return myMainPanel;
    }

    // Sets the label text; the first single '&' marks the following character as mnemonic, "&&" is a literal '&'.
    private void $$$loadLabelText$$$(JLabel label, String text) {
      StringBuffer result = new StringBuffer();
      boolean haveMnemonic = false;
      char mnemonic = '\0';
      int mnemonicIndex = -1;
      // Example: "Default &dialect" gives the text "Default dialect" with mnemonic 'd' at index 8;
      // "A&&B" gives "A&B" and no mnemonic, because the second '&' is appended as a literal.
      for (int i = 0; i < text.length(); i++) {
        if (text.charAt(i) == '&') {
          i++;
          // A lone '&' at the very end is dropped.
          if (i == text.length()) break;
          // Only the first marker counts; a later single '&' is dropped, and the character after
          // it is appended plainly.
          if (!haveMnemonic && text.charAt(i) != '&') {
            haveMnemonic = true;
            mnemonic = text.charAt(i);
            mnemonicIndex = result.length();
          }
        }
        result.append(text.charAt(i));
      }
      label.setText(result.toString());
      if (haveMnemonic) {
        label.setDisplayedMnemonic(mnemonic);
        label.setDisplayedMnemonicIndex(mnemonicIndex);
      }
    }
  }
}
