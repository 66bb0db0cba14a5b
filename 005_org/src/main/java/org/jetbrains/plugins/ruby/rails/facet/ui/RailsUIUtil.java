/*
 * Stores and restores the locations of Rails application templates chosen in a combo box with a
 * browse button. customizeTemplateSelector fills the box from the history kept in the
 * application-wide PropertiesComponent. saveTemplateSettings, called once a choice is made, writes
 * the chosen location back as the newest entry. The history is a single newline-separated string
 * that is read and rewritten whole each time.
 */
package org.jetbrains.plugins.ruby.rails.facet.ui;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ComboboxWithBrowseButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.jetbrains.annotations.NotNull;

/** UI helpers of the Rails support: the application template selector (a template file path or URL, with its history). */
public class RailsUIUtil {
  /** The template locations used before, most recent first, separated by newlines. */
  static final String TEMPLATES_HISTORY_KEY = "rails.application.templates.history";
  /**
   * Upper bound on the stored entries; on save, the oldest ones are dropped from the end.
   */
  private static final int HISTORY_SIZE = 10;

  /**
   * Holds only static helpers, so it is never instantiated.
   */
  private RailsUIUtil() {
  }

  /**
   * Makes the selector editable, fills it with the locations used before (the last one selected) and lets its
   * button pick a template file.
   */
  public static void customizeTemplateSelector(@NotNull final ComboboxWithBrowseButton templateSelector) {
    final JComboBox comboBox = templateSelector.getComboBox();
    comboBox.setEditable(true);
    final List<String> history = loadHistory();
    // The model is rebuilt from the stored history on each call, so any items the box held before
    // are replaced.
    comboBox.setModel(new DefaultComboBoxModel(history.toArray()));
    if (!history.isEmpty()) {
      comboBox.setSelectedItem(history.get(0));
    }
    templateSelector.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        final VirtualFile file =
          FileChooser.chooseFile(FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor(), (Project)null, null);
        if (file != null) {
          comboBox.setSelectedItem(file.getPath());
        }
      }
    });
  }

  /** Puts the selected location first in the history (once, at most HISTORY_SIZE entries); an empty selection changes nothing. */
  public static void saveTemplateSettings(@NotNull final ComboboxWithBrowseButton templateSelector) {
    final Object selected = templateSelector.getComboBox().getSelectedItem();
    // Trimming makes "  x " and "x" the same entry; null and blank selections stop at the next
    // line.
    final String location = selected == null ? null : selected.toString().trim();
    if (StringUtil.isEmpty(location)) return;
    final List<String> history = loadHistory();
    // Removing before inserting keeps each location only once: history [a, b, c] with b chosen
    // becomes [b, a, c].
    history.remove(location);
    history.add(0, location);
    // With 10 entries and a new location the list grows to 11, and the last, oldest entry is
    // removed.
    while (history.size() > HISTORY_SIZE) {
      history.remove(history.size() - 1);
    }
    PropertiesComponent.getInstance().setValue(TEMPLATES_HISTORY_KEY, StringUtil.join(history, "\n"));
  }

  @NotNull
  private static List<String> loadHistory() {
    final String value = PropertiesComponent.getInstance().getValue(TEMPLATES_HISTORY_KEY);
    final List<String> history = new ArrayList<String>();
    // With no stored value the result is an empty, modifiable list, which saveTemplateSettings
    // then fills.
    if (value != null) {
      history.addAll(StringUtil.split(value, "\n"));
    }
    return history;
  }
}
