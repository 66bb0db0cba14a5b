/*
 * Runs when the SDK list's add button is pressed. It opens the configurable's add-SDK popup
 * limited to the Ruby and JRuby types. When an SDK comes back, it records an undoable command,
 * adds the SDK to the global table, reloads the list and selects the new entry. It reaches
 * directly into the configurable's undoStack, sdkList and project fields.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.util.NullableConsumer;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.settings.commands.AddSdkCommand;

/** The add button of the SDK list: a new Ruby or JRuby SDK is added and selected; reset removes it again. */
class AddSdkAction implements AnActionButtonRunnable {
  private final NewRubyIdeSdkConfigurable configurable;

  AddSdkAction(final NewRubyIdeSdkConfigurable configurable) {
    this.configurable = configurable;
  }

  public void run(final AnActionButton button) {
    final NullableConsumer<Sdk> callback = new NullableConsumer<Sdk>() {
      public void consume(@Nullable final Sdk sdk) {
        // A null SDK means the user cancelled: nothing is added.
        if (sdk != null) {
          // The undo record is pushed before the SDK enters the table.
          configurable.undoStack.push(new AddSdkCommand(sdk));
          SdkConfigurationUtil.addSdk(sdk);
          // The reload must follow the add, or the list would not yet hold the SDK that is
          // selected next.
          configurable.reloadSdks();
          // true makes the list scroll so that the new SDK is visible.
          configurable.sdkList.setSelectedValue(sdk, true);
        }
      }
    };
    // The popup appears at the button's preferred point and is given every SDK already in the
    // table, along with the two Ruby types.
    NewRubyIdeSdkConfigurable.showAddSdkPopup(configurable.project, ProjectJdkTable.getInstance().getAllJdks(),
                                          button.getPreferredPopupPoint(), callback,
                                          new SdkType[]{RubySdkType.getInstance(), JRubySdkType.getInstance()});
  }
}
