package com.intellij.persistence.database;

import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.persistence.database.psi.DbDataSourceElement;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/** Small UI helpers of the database support: SQL dialect and data source combo boxes, callbacks settled on the UI thread. */
public class DbUIUtil {
  /** Languages by display name, case-insensitively. */
  public static final Comparator<Language> LANGUAGE_COMPARATOR = new Comparator<Language>() {
    public int compare(Language o1, Language o2) {
      // Example: "mysql" and "MySQL" compare equal, so after sorting they keep the order in which
      // they were added, since Collections.sort is stable.
      return o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
    }
  };

  private DbUIUtil() {
  }

  /** Settles the callback on the UI thread: done when done is true, else rejected. */
  public static void setActionCallbackDone(final ActionCallback callback, final boolean done) {
    // Deferred with invokeLater even when the caller is already on the UI thread. Listeners of the
    // callback therefore always run later on the event thread, never inside the caller.
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        if (done) callback.setDone();
        else callback.setRejected();
      }
    });
  }

  /**
   * Fills the combo box with the SQL dialects (the registered languages of the SQL language's kind, by display name),
   * after an empty item when withEmpty is true; each item shows the dialect's display name.
   */
  @SuppressWarnings("unchecked")
  public static void initLanguageComboBox(JComboBox comboBox, boolean withEmpty) {
    List<Language> dialects = new ArrayList<Language>();
    DatabaseSqlHelper helper = DatabaseSqlHelper.getSqlHelper();
    // Without a registered SQL helper, or if the helper has no language, the list stays empty and
    // the box holds at most the null item.
    Language sql = helper == null ? null : helper.getSqlLanguage();
    if (sql != null) {
      for (Language language : Language.getRegisteredLanguages()) {
        // Keeps languages that are kinds of SQL but leaves out the base SQL language itself.
        if (language != sql && language.isKindOf(sql)) dialects.add(language);
      }
    }
    Collections.sort(dialects, LANGUAGE_COMPARATOR);
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    if (withEmpty) model.addElement(null);
    for (Language dialect : dialects) model.addElement(dialect);
    comboBox.setModel(model);
    comboBox.setRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String text = value instanceof Language ? ((Language)value).getDisplayName() : "<none>";
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
  }

  /** Fills the combo box with the data sources, after an empty item when withEmpty is true; each item shows its name. */
  @SuppressWarnings("unchecked")
  public static void configureDataSourceComboBox(JComboBox comboBox, DbDataSourceElement[] dataSources, boolean withEmpty) {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    if (withEmpty) model.addElement(null);
    // Items keep the array's order; no sorting is done here.
    for (DbDataSourceElement dataSource : dataSources) model.addElement(dataSource);
    comboBox.setModel(model);
    comboBox.setRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String text = value instanceof DbDataSourceElement ? ((DbDataSourceElement)value).getName() : "<none>";
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
  }
}
