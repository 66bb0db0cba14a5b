/*
 * Settings pane for managing extension script folders and switching individual scripts on or off.
 * Folder paths and per-script enabled flags are read from RubyMineExtensionsSettings into two
 * lists, which back a PathsChooserComponent for folders and an OptionalChooserComponent of
 * checkboxes for scripts. Adding a folder scans it on a pooled thread and appends its files as
 * enabled; removing a folder drops the scripts under it. apply() writes the folders and two sets
 * of disabled scripts back to settings and offers a restart when script toggles changed, while
 * reset() reloads everything from settings.
 */
package org.jetbrains.plugins.ruby.settings.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.OptionalChooserComponent;
import com.intellij.ui.PathsChooserComponent;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.Consumer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFileUtil;
import org.jetbrains.plugins.ruby.settings.RubyMineExtensionsSettings;
import org.jetbrains.plugins.ruby.utils.OpenLinkInBrowserHyperlinkListener;

public class RubyMineExtensionsManagerSettingsPane {
  /**
   * Labels of the restart dialog's two buttons; the restart label is passed first, so a result of
   * 0 from showRestartIDEADialog means restart.
   */
  @NonNls
  private final static String postponeButtonText = RBundle.message("settings.extensions.scripts.changed.button.postpone");
  @NonNls
  private final static String restartButtonText = RBundle.message("settings.extensions.scripts.changed.button.restart");

  /**
   * Set by initComponents: the root panel stacks the information text, the folders panel and the
   * script checkboxes panel.
   */
  private JPanel rootPanel;
  private JTextPane informationPane;
  private JPanel foldersPanel;
  private JPanel enabledPanel;

  private final PathsChooserComponent pathsChooser;
  private final OptionalChooserComponent<String> scriptsChooser;

  private final RubyMineExtensionsSettings settings;

  /**
   * User script folders as read from settings; the folder chooser is built on this list, and
   * apply() saves it back after pathsChooser.apply().
   */
  private final ArrayList<String> scriptFolders;
  /**
   * Every known script path paired with its enabled flag, built-in folder scripts first and then
   * user folder scripts; apply() reads the flags from here after scriptsChooser.apply().
   */
  final ArrayList<Pair<String, Boolean>> scripts;

  private static final String docUrl = "http://www.docs.example/devnet/docs/DOC-1161";

  public RubyMineExtensionsManagerSettingsPane(RubyMineExtensionsSettings settings) {
    // initComponents must run first because the later steps fill foldersPanel, enabledPanel and
    // informationPane; reloadScripts runs before either chooser is created, since the choosers are
    // built on scriptFolders and scripts.
    initComponents();

    scriptFolders = new ArrayList<String>();
    scripts = new ArrayList<Pair<String, Boolean>>();

    this.settings = settings;

    reloadScripts();

    // scriptsChooser is assigned further down; these callbacks read it only when they run, so they
    // rely on being called after the constructor has finished.
    pathsChooser = new PathsChooserComponent(scriptFolders, new PathsChooserComponent.PathProcessor() {
      public boolean addPath(final List<String> paths, final String path) {
        // A folder already in the list is refused with an error dialog and false, leaving the
        // folder list and scripts unchanged.
        if (paths.contains(path)) {
          String title = RBundle.message("module.settings.add.directory.title");
          String message = RBundle.message("module.settings.directory.is.already.included");

          Messages.showErrorDialog(rootPanel, message, title);
          return false;
        }

        paths.add(path);

        // The list the chooser shows; the scan's scripts are added to it on the UI thread.
        final ArrayList<Pair<String, Boolean>> currentScripts = scriptsChooser.getCurrentModel();

        // The scan runs on a pooled thread into its own list; the found scripts are added to the
        // model and shown on the UI thread once the scan finishes.
        final ModalityState modalityState = ModalityState.current();
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          @Override
          public void run() {
            final List<Pair<String, Boolean>> found = new ArrayList<Pair<String, Boolean>>();
            RFileUtil.processFilesRecursively(path, new Consumer<String>() {
              @Override
              public void consume(final String fileName) {
                // Every file found in a newly added folder starts enabled, whatever the disabled
                // set in settings holds.
                found.add(Pair.create(fileName, true));
              }
            });
            // Delivered with the modality captured above, so the update runs while the modal
            // settings dialog is still showing rather than after it closes.
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              @Override
              public void run() {
                currentScripts.addAll(found);
                scriptsChooser.refresh();
              }
            }, modalityState);
          }
        });
        // Refreshes at once, before the background scan has finished; the scanned scripts appear
        // only with the later refresh on the UI thread.
        scriptsChooser.refresh();
        return true;
      }

      public boolean removePath(List<String> list, String removedItem) {
        // When the folder was not in the list, nothing changes and false is returned.
        if (list.remove(removedItem)) {
          // removing scripts from the removed directory
          List<Pair<String, Boolean>> newScripts = new ArrayList<Pair<String, Boolean>>();
          // Kept entries are collected into a separate list and then written back, because
          // removing from the model while iterating it with for-each would throw
          // ConcurrentModificationException.
          ArrayList<Pair<String, Boolean>> currentScripts = scriptsChooser.getCurrentModel();
          for (Pair<String, Boolean> pair : currentScripts) {
            // Plain prefix match on the path string: removing /x/scripts drops /x/scripts/a.rb and
            // /x/scripts/sub/b.rb but keeps /x/other/c.rb.
            if (!pair.first.startsWith(removedItem)) {
              newScripts.add(pair);
            }
          }
          currentScripts.clear();
          currentScripts.addAll(newScripts);
          scriptsChooser.refresh();
          return true;
        }
        return false;
      }
    });
    foldersPanel.setLayout(new BorderLayout());
    foldersPanel.add(pathsChooser.getContentPane(), BorderLayout.CENTER);

    scriptsChooser = new OptionalChooserComponent<String>(scripts) {
      @Override
      public JCheckBox createCheckBox(String value, boolean selected) {
        // Scripts outside every user folder are treated as built-in and labelled by file name
        // only, so lib/scripts/foo.rb shows as [predefined] foo.rb; backslashes are normalised
        // first so Windows paths split too. A built-in path with no slash, and any user script,
        // shows its full path in system-dependent form.
        if (!isInScriptFolder(value)) {
          value = FileUtil.toSystemIndependentName(value);
          int delimiter = value.lastIndexOf('/');
          if (delimiter != -1) {
            String name = value.substring(delimiter + 1);
            return new JCheckBox("[predefined] " + name, selected);
          }
        }
        return new JCheckBox(FileUtil.toSystemDependentName(value), selected);
      }
    };

    enabledPanel.setLayout(new BorderLayout());
    enabledPanel.add(scriptsChooser.getContentPane(), BorderLayout.CENTER);

    // Matching the panel background makes the read-only HTML pane blend in; the message is
    // formatted with docUrl, and clicks on its links go to OpenLinkInBrowserHyperlinkListener.
    informationPane.setBackground(rootPanel.getBackground());
    informationPane.setText(RBundle.message("settings.scripts.information.text", docUrl));
    informationPane.addHyperlinkListener(new OpenLinkInBrowserHyperlinkListener(rootPanel));
  }

  /**
   * Rebuilds both lists from settings on the calling thread: folders first, then built-in scripts,
   * then scripts in user folders, each scanned recursively and marked enabled unless its path is
   * in the matching disabled set. For example a built-in foo.rb listed by
   * getBuiltinDisabledScriptsPaths becomes (foo.rb, false).
   */
  private void reloadScripts() {
    scriptFolders.clear();
    scriptFolders.addAll(settings.getScriptFoldersPaths());
    scripts.clear();
    final Set<String> builtinDisabledScriptsPaths = settings.getBuiltinDisabledScriptsPaths();
    for (String path : settings.getBuiltinScriptFoldersPaths()) {
      RFileUtil.processFilesRecursively(path, new Consumer<String>() {
        @Override
        public void consume(final String fileName) {
          scripts.add(Pair.create(fileName, !builtinDisabledScriptsPaths.contains(fileName)));
        }
      });
    }
    final Set<String> disabledScriptsPaths = settings.getDisabledScriptsPaths();
    for (String path : scriptFolders) {
      RFileUtil.processFilesRecursively(path, new Consumer<String>() {
        @Override
        public void consume(final String fileName) {
          scripts.add(Pair.create(fileName, !disabledScriptsPaths.contains(fileName)));
        }
      });
    }
  }

  public JComponent getPane() {
    return rootPanel;
  }

  public boolean isModified() {
    return pathsChooser.isModified() ||
           scriptsChooser.isModified();
  }

  public void apply() throws ConfigurationException {
    // Read before the choosers apply, so it reflects script toggles still pending when apply
    // starts; folder changes alone do not bring up the restart prompt.
    boolean rebootIDEA = scriptsChooser.isModified();

    pathsChooser.apply();
    scriptsChooser.apply();

    settings.setScriptFoldersPaths(scriptFolders);

    // Only disabled scripts are stored, split by location: one under a user folder goes to the
    // disabled set, any other to the built-in disabled set; enabled scripts go into neither.
    Set<String> disabledScripts = new HashSet<String>();
    Set<String> builtinDisabledScripts = new HashSet<String>();
    for (Pair<String, Boolean> pair : scripts) {
      if (!pair.second) {
        String script = pair.first;
        if (isInScriptFolder(script)) {
          disabledScripts.add(script);
        }
        else {
          builtinDisabledScripts.add(script);
        }
      }
    }

    settings.setDisabledScriptsPaths(disabledScripts);
    settings.setBuiltinDisabledScriptsPaths(builtinDisabledScripts);

    if (rebootIDEA) {
      // Index 0 is the restart button; any other answer keeps the new settings saved while the IDE
      // keeps running.
      if (showRestartIDEADialog() == 0) {
        // Reboot
        ApplicationManager.getApplication().restart();
      }
    }
  }

  /**
   * Shows the restart question with the product name filled in; restart is both the default and
   * the focused button, and the result is the index of the chosen button.
   */
  public static int showRestartIDEADialog() {
    return Messages.showDialog(RBundle.message("settings.extensions.scripts.restart.required", ApplicationNamesInfo.
            getInstance().getProductName()), RBundle.message("settings.extensions.scripts.changed.title"),
                               new String[]{
                                       restartButtonText,
                                       postponeButtonText,
                               }, 0, 0, Messages.getQuestionIcon(), null);
  }

  /**
   * True when the path starts with any folder currently in the folder chooser; with no folders,
   * every script counts as built-in.
   */
  private boolean isInScriptFolder(String script) {
    boolean isInScriptFolder = false;
    for (String folder : pathsChooser.getValues()) {
      if (script.startsWith(folder)) {
        isInScriptFolder = true;
        break;
      }
    }
    return isInScriptFolder;
  }

  public void reset() {
    // The folder chooser resets first, then the script list is rebuilt from settings before
    // scriptsChooser.reset() runs on it.
    pathsChooser.reset();
    reloadScripts();
    scriptsChooser.reset();
  }

  public void disposeUIResources() {
  }

  /**
   * Builds the form layout.
   *
   * @noinspection ALL
   */
  private void initComponents() {
    // One column of three rows: information at row 0, script folders at row 1, enabled scripts at
    // row 2.
    final JPanel panel1 = new JPanel();
    rootPanel = panel1;
    panel1.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JPanel panel2 = new JPanel();
    foldersPanel = panel2;
    panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    // The client property names the same border factory that creates this panel's titled border
    // below.
    panel2.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    panel1.add(panel2, new GridConstraints(1, 0, 1, 1, 0, 3, 7, 7, null, null, null));
    panel2.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                         ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString(
                                                                 "settings.scripts.folders"), 0, 0, null, null));
    final JPanel panel3 = new JPanel();
    panel3.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel3.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    panel1.add(panel3, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    panel3.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                         ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString(
                                                                 "settings.scripts.information"), 0, 0, null, null));
    final JTextPane textPane1 = new JTextPane();
    informationPane = textPane1;
    // Empty HTML placeholder; the constructor replaces it with the information message.
    textPane1.setText("<html>\n" +
                      "  <head>\n" +
                      "    \n" +
                      "  </head>\n" +
                      "  <body>\n" +
                      "  </body>\n" +
                      "</html>\n");
    textPane1.setEditable(false);
    textPane1.setContentType("text/html");
    textPane1.setEnabled(true);
    panel3.add(textPane1, new GridConstraints(0, 0, 1, 1, 0, 3, 6, 2, null, new Dimension(150, 30), null));
    final JPanel panel4 = new JPanel();
    enabledPanel = panel4;
    panel4.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel4.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    panel1.add(panel4, new GridConstraints(2, 0, 1, 1, 0, 3, 7, 7, null, null, null));
    panel4.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                         ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString(
                                                                 "settings.scripts.enabled"), 0, 0, null, null));
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    // Same panel that getPane() returns.
    return rootPanel;
  }
}
