/*
 * Provides static helpers that move values between the Swing controls of Rake and Capistrano task
 * panels and the run-configuration data those panels edit. One group fills combo boxes and text
 * fields from the module: environments, Capistrano stages and migration files. Another group
 * copies saved values from a run configuration into those controls. The apply group writes control
 * state back into an environment map or configuration parameters. The keys VERSION, STEP and
 * RAILS_ENV, along with the "Default" and latest-migration items, are shared conventions: a value
 * written by one group must be recognised by another.
 */
package org.jetbrains.plugins.ruby.tasks.rake.task.special;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationParser;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.tasks.OptionTraceConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.capistrano.CapistranoUtil;
import org.jetbrains.plugins.ruby.tasks.capistrano.actions.CapistranoStagedActionPanel;
import org.jetbrains.plugins.ruby.tasks.capistrano.run.configuration.CapistranoRunConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfiguration;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class TaskUIUtil {
  static final Logger LOG = Logger.getInstance(TaskWithVersionPanel.class.getName());
  static final String LATEST_MIGRATION = "latest migration";

  private TaskUIUtil() {
  }

  /**
   * Only Capistrano configurations change the combo. A null stage selects the panel's default
   * stage.
   */
  public static void setStageFromRunConfiguration(final AbstractRubyRunConfiguration runConfiguration, final JComboBox combobox) {
    if (runConfiguration instanceof CapistranoRunConfigurationParams) {
      final String stage = ((CapistranoRunConfigurationParams)runConfiguration).getStage();
      if (stage != null) {
        combobox.setSelectedItem(stage);
      }
      else {
        combobox.setSelectedItem(CapistranoStagedActionPanel.DEFAULT_STAGE);
      }
    }
  }

  public static void applyMigrationVersionInfo(@NotNull final Map<String, String> taskEnvs, @Nullable final JComboBox migration) {
    // A null combo, or an empty or latest-migration selection, removes VERSION. Otherwise VERSION
    // is the text before the first underscore, so 001_create_users.rb gives 001. A name with no
    // underscore, or one that starts with one, is reported through the logger.
    final String migrationFileName = (migration == null) ? null : migration.getSelectedItem().toString();
    if (StringUtil.isEmpty(migrationFileName) || migrationFileName.equals(LATEST_MIGRATION)) {
      taskEnvs.remove("VERSION");
    }
    else {
      final int dashId = migrationFileName.indexOf('_');
      LOG.assertTrue(dashId != -1 && dashId > 0, migrationFileName);
      taskEnvs.put("VERSION", migrationFileName.substring(0, dashId));
    }
  }

  public static void applyMigrationStepInfo(@NotNull final Map<String, String> taskEnvs, @Nullable final JTextField stepTextField) {
    // Missing or empty text removes STEP. Any other text is stored as typed, with no numeric
    // check.
    final String stepCount = (stepTextField == null) ? null : stepTextField.getText();
    if (StringUtil.isEmpty(stepCount)) {
      taskEnvs.remove("STEP");
    }
    else {
      taskEnvs.put("STEP", stepCount);
    }
  }

  public static void applyTaskEnvironmentInfo(final Map<String, String> taskEnvs, final JComboBox taskEnvCombobox) {
    // The "Default" item means no explicit environment, so RAILS_ENV is removed. Any other
    // selection is cast to String and stored.
    final Object value = taskEnvCombobox.getSelectedItem();
    if (!"Default".equals(value)) {
      taskEnvs.put("RAILS_ENV", (String)value);
    }
    else {
      taskEnvs.remove("RAILS_ENV");
    }
  }

  public static void applyTaskStageInfo(final CapistranoRunConfigurationParams taskParams, final JComboBox stageCombobox) {
    // Stores the selected stage as is, so an empty selection stores null.
    taskParams.setStage((String)stageCombobox.getSelectedItem());
  }

  public static void applyTraceOptionInfo(@NotNull final OptionTraceConfigurationParams configuration, final JCheckBox traceFlag) {
    configuration.setOptionTrace(traceFlag.isSelected());
  }


  public static void initTaskDescLabel_Component(@Nullable final String taskDescription, @NotNull final JTextPane taskDescLabel) {
    // A null or empty description hides the pane instead of leaving it blank.
    if (!StringUtil.isEmpty(taskDescription)) {
      taskDescLabel.setText(taskDescription);
    }
    else {
      taskDescLabel.setVisible(false);
    }
  }

  public static void initRailsEnvsCB_Component(@Nullable final String currentEnvKey, @NotNull final JComboBox envCombo,
                                               @Nullable final Module module) {
    // Items are "Default" followed by the module's environments, so [development, test] becomes
    // [Default, development, test]. The selection is the customised environment for the given key,
    // or "Default" when there is none.
    final String[] envs = RailsUtil.getAllEnvironments(module);
    final Object[] items = new Object[envs.length + 1];
    items[0] = "Default";
    System.arraycopy(envs, 0, items, 1, envs.length);
    envCombo.setModel(new DefaultComboBoxModel(items));
    final String environmentName = RailsUtil.getCustomizedRailsEnvironmentFor(currentEnvKey);
    envCombo.setSelectedItem(environmentName == null ? "Default" : environmentName);
  }

  public static void initCapistranoStages_Component(@Nullable final String stage, @NotNull final JComboBox stagesCB, @NotNull final Module module) {
    List<String> configuredStages = CapistranoUtil.getStages(module);
    // A module with no configured stages keeps the combo's existing model.
    if (!configuredStages.isEmpty()) {
      stagesCB.setModel(new DefaultComboBoxModel(configuredStages.toArray()));
    }
  }

  public static void initRailsDBVersionCB_Component(@NotNull final Module module,
                                                    @Nullable final String currentTaskName,
                                                    @Nullable final VirtualFile selectedFile,
                                                    @NotNull final JComboBox migrationCombo) {
    final List<String> migrations = new ArrayList<String>();
    // The latest-migration entry is always added, so the list is never empty, even without a
    // migrations folder.
    migrations.add(LATEST_MIGRATION);
    final VirtualFile migrationRoot = RailsUtil.getMigrationsRoot(module);
    if (migrationRoot != null) {
      for (VirtualFile migration : migrationRoot.getChildren()) {
        if (RubyVirtualFileScanner.isRubyFile(migration) && MigrationParser.matchesToMigrationFileNameTemplate(migration)) {
          migrations.add(migration.getName());
        }
      }
    }

    // Sorting places the latest-migration entry among the file names by string order, so it is
    // then selected explicitly.
    Collections.sort(migrations);
    migrationCombo.setModel(new DefaultComboBoxModel(ArrayUtil.toStringArray(migrations)));
    migrationCombo.setSelectedItem(LATEST_MIGRATION);

    // preselect if selected migration
    if (!"db:migrate".equals(currentTaskName) &&
        selectedFile != null &&
        MigrationParser.matchesToMigrationFileNameTemplate(selectedFile)) {
      // A selected migration file replaces the default only outside db:migrate, and only when it
      // sits directly in the module's migrations folder. A file anywhere else keeps latest
      // migration selected.
      final VirtualFile parent = selectedFile.getParent();
      assert parent != null;
      if (parent.equals(RailsUtil.getMigrationsRoot(module))) {
        migrationCombo.setSelectedItem(selectedFile.getName());
      }
    }
  }

  public static void initRailsDBStepTF_Component(@NotNull final JTextField stepTextField) {
    stepTextField.setText("1");
  }

  public static void preselectVersionFromConfiguration(@NotNull final RakeRunConfiguration runConfiguration,
                                                       @NotNull final JComboBox migrationCombobox) {
    final Map<String, String> envs = runConfiguration.getEnvs();
    final String version = envs.get("VERSION");
    if (version != null) {
      // Every item that starts with the saved version is selected in turn, so when several match,
      // the last one stays selected. Without VERSION, the current selection is left as is.
      final int itemCount = migrationCombobox.getItemCount();
      for (int i = 0; i < itemCount; i++) {
        final Object item = migrationCombobox.getItemAt(i);
        if (item.toString().startsWith(version)) {
          migrationCombobox.setSelectedItem(item);
        }
      }
    }
  }

  public static void preselectStepFromConfiguration(@NotNull final RakeRunConfiguration runConfiguration,
                                                    @NotNull final JTextField migrationStepTF) {
    final Map<String, String> envs = runConfiguration.getEnvs();
    final String stepsToMigrate = envs.get("STEP");
    // Without STEP, the field keeps its current text.
    if (stepsToMigrate != null) {
      migrationStepTF.setText(stepsToMigrate);
    }
  }

  public static void preselectVersionAndSetEnvironmentFrom(@NotNull final RakeRunConfiguration runConfiguration,
                                                           @NotNull final JComboBox migrationCombobox, @NotNull final JComboBox envCombo) {
    preselectVersionFromConfiguration(runConfiguration, migrationCombobox);
    setEnvFromRunConfiguration(runConfiguration, envCombo);
  }

  public static void setEnvFromRunConfiguration(@NotNull final RakeRunConfiguration runConfiguration,
                                                @NotNull final JComboBox envCombo) {
    final Map<String, String> envs = runConfiguration.getEnvs();
    final String key = envs.get("RAILS_ENV");
    // The saved environment is lowercased before selection, so PRODUCTION selects production. A
    // missing RAILS_ENV, or a selection that throws IllegalArgumentException, falls back to
    // "Default".
    if (key != null) {
      try {
        envCombo.setSelectedItem(key.toLowerCase());
      } catch(IllegalArgumentException ex) {
        envCombo.setSelectedItem("Default");
      }
    }
    else {
      envCombo.setSelectedItem("Default");
    }
  }

  public static void setTraceOptionFromRunConfiguration(@NotNull final OptionTraceConfigurationParams runConfiguration,
                                                        @NotNull final JCheckBox traceFlag) {
    traceFlag.setSelected(runConfiguration.isOptionTraceEnabled());
  }


  public static void setPanelSizeRestrictions(final String taskDescription, final JTextPane taskDesc, final JPanel panel) {
    final int length = (taskDescription == null) ? 0 : taskDescription.length();
    // Only descriptions longer than 50 characters cap the preferred width, at 50 widths of 'n'
    // plus 20 pixels. With 7-pixel glyphs that gives 370, and -1 is passed as the height.
    if (length > 50) {
      final FontMetrics metrics = taskDesc.getFontMetrics(taskDesc.getFont());
      panel.setPreferredSize(new Dimension(50 * metrics.charWidth('n') + 20, -1));
    }
  }

}
