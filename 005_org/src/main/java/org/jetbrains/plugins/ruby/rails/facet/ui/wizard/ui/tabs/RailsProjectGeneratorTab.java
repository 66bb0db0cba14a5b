/*
 * Builds one wizard panel of label and control rows: a combo of Ruby and JRuby SDKs, the Rails
 * version found in the chosen SDK, and an install button. Choosing an SDK goes through sdkChanged,
 * which records it in sdkSettings and updates the version text and button. The "Add Ruby SDK..."
 * item and the button pass the tab itself to SdkCreator and RailsSupportInstaller, which work on
 * its package-visible fields. The validator, if there is one, is told only after a user changes
 * the SDK.
 */
package org.jetbrains.plugins.ruby.rails.facet.ui.wizard.ui.tabs;

import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.util.Pair;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.utils.RubyUIUtil;

/**
 * The tab of the new Rails application wizard where the Ruby SDK is chosen (or added) and Rails installed into it:
 * the Rails version of the chosen SDK is shown, or a button that installs Rails.
 */
public class RailsProjectGeneratorTab {
  /** The width of the tab's combo boxes (the gem wizard's as well). */
  public static final int COMBOS_WIDTH = 300;
  /**
   * Text of the combo item that adds an SDK instead of choosing one; it is matched with equals
   * against the selected item.
   */
  private static final String ADD_SDK_ACTION = "Add Ruby SDK...";

  /** The SDK the tab has chosen. */
  static class SdkSettings {
    private Sdk mySdk;

    @Nullable
    Sdk getSdk() {
      return mySdk;
    }

    void setSdk(@Nullable final Sdk sdk) {
      mySdk = sdk;
    }
  }

  /** Told when the tab's state changes (an SDK chosen, Rails installed), to check the wizard's step again. */
  public interface Validator {
    void validate();
  }

  /**
   * Holds the current choice, which refreshSdkList passes on when it rebuilds the combo model.
   */
  final SdkSettings sdkSettings = new SdkSettings();
  /**
   * Two columns, so components are added in label-then-control pairs.
   */
  final JPanel mainPanel = new JPanel(new GridLayout(0, 2));
  final JComboBox sdkComboBox = new ComboBox(COMBOS_WIDTH);
  @Nullable final Validator validator;
  /** The rails gem of the chosen SDK (null without one) with the errors of the last install of Rails. */
  Pair<GemInfo, List<String>> railsSupportStatus;
  private final JLabel myRailsVersion = new JLabel();
  private final JButton myInstallRails = new JButton("Install Rails");

  public RailsProjectGeneratorTab(@Nullable final Validator validator) {
    this.validator = validator;
    mainPanel.add(new JLabel("Ruby SDK:"));
    mainPanel.add(sdkComboBox);
    mainPanel.add(new JLabel("Rails version:"));
    mainPanel.add(myRailsVersion);
    // Empty filler for the left cell, which keeps the install button in the control column.
    mainPanel.add(new JLabel());
    mainPanel.add(myInstallRails);
    // The list is loaded before the listener is added, so filling it triggers no listener call.
    refreshSdkList();
    sdkComboBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final Object selected = sdkComboBox.getSelectedItem();
        if (ADD_SDK_ACTION.equals(selected)) {
          // The add item is not an SDK, so sdkChanged and the validator are skipped for it.
          new SdkCreator(RailsProjectGeneratorTab.this).run();
        }
        else if (selected instanceof Sdk) {
          sdkChanged((Sdk)selected);
          if (validator != null) validator.validate();
        }
      }
    });
    myInstallRails.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        new RailsSupportInstaller(RailsProjectGeneratorTab.this).run();
      }
    });
    final Object selected = sdkComboBox.getSelectedItem();
    // Brings the label and button in line with the initial selection, since the listener saw no
    // event for it; the validator is not called here.
    sdkChanged(selected instanceof Sdk ? (Sdk)selected : null);
  }

  /** The Ruby and JRuby SDKs, with the item that adds one. */
  void refreshSdkList() {
    final List<Sdk> sdks = new ArrayList<Sdk>();
    sdks.addAll(Arrays.asList(ProjectJdkTable.getInstance().getSdksOfType(RubySdkType.getInstance())));
    sdks.addAll(Arrays.asList(ProjectJdkTable.getInstance().getSdksOfType(JRubySdkType.getInstance())));
    // The current SDK and the add-item text go to the model helper along with the list of Ruby and
    // JRuby SDKs.
    sdkComboBox.setModel(RubyUIUtil.createSdkComboboxModel(sdks, sdkSettings.getSdk(), ADD_SDK_ACTION));
  }

  /** Takes sdk as the chosen SDK and shows its Rails version, or the button that installs Rails. */
  void sdkChanged(@Nullable final Sdk sdk) {
    sdkSettings.setSdk(sdk);
    // Rails is looked up only when an SDK is chosen.
    final GemInfo rails = sdk != null ? GemSearchUtil.findGem(sdk, "rails") : null;
    // There are three outcomes: a found gem shows its version; an SDK without the gem shows "No
    // Rails found" with the install button; no SDK shows empty text with the button hidden.
    myRailsVersion.setText(rails != null ? rails.getVersion() : sdk != null ? "No Rails found" : "");
    myInstallRails.setVisible(sdk != null && rails == null);
  }
}
