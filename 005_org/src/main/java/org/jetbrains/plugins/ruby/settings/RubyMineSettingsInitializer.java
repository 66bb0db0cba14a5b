/*
 * An application component that applies RubyMine defaults, using PropertiesComponent keys as
 * done-flags. On a first run it waits for the welcome screen, then on the event thread sets the
 * flag, hides the navigation bar and memory indicator, turns on surround-selection-on-quote, and
 * shows the initial configuration dialog. On each start it also requests a stub index rebuild when
 * the stored reindex version differs, and runs the JDK check. initComponent moves Alt+Shift+N in
 * the default keymap from tasks.activate to GotoRelated.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.application.options.InitialConfigurationDialog;
import com.intellij.codeInsight.CodeInsightSettings;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.OpenJdkNotifier;
import com.intellij.ide.ui.UISettings;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.actionSystem.KeyboardShortcut;
import com.intellij.openapi.actionSystem.ex.ActionManagerEx;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.keymap.Keymap;
import com.intellij.openapi.keymap.KeymapManager;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.psi.stubs.StubUpdatingIndex;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.messages.MessageBus;

import javax.swing.JFrame;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class RubyMineSettingsInitializer implements ApplicationComponent {
  @NonNls
  private static final String INITIAL_CONFIG_SHOWN_KEY = "Ruby.initialConfigurationShown";
  @NonNls
  private static final String RUBY31_INITIAL_CONFIG_SHOWN_KEY = "RubyMine31.initialConfigurationShown";
  @NonNls
  private static final String REINDEX_REQUIRED_KEY = "RubyMine.full.reindex.required";
  @NonNls private static final int REINDEX_VERSION = 1;

  public RubyMineSettingsInitializer(MessageBus bus, final PropertiesComponent component, KeymapManager km) {
    if (!component.isValueSet(INITIAL_CONFIG_SHOWN_KEY)) {
      // The listener is attached only while the flag is unset, so once the setup has run, later
      // starts skip it.
      bus.connect().subscribe(AppLifecycleListener.TOPIC, new AppLifecycleListener.Adapter() {
        public void welcomeScreenDisplayed() {
          // Defers the work to the event thread, after the welcome-screen notification returns.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              // The flag is set before the dialog is shown.
              component.setValue(INITIAL_CONFIG_SHOWN_KEY, "true");

              UISettings uiSettings = UISettings.getInstance();
              uiSettings.SHOW_NAVIGATION_BAR = false;
              uiSettings.SHOW_MEMORY_INDICATOR = false;

              CodeInsightSettings codeInsightSettings = CodeInsightSettings.getInstance();

              codeInsightSettings.SURROUND_SELECTION_ON_QUOTE_TYPED = true;
              // Fires the change so that open UI picks up the changed UI settings.
              uiSettings.fireUISettingsChanged();

              showInitialConfigurationDialog();
            }
          });
        }
      });
    }

    if (!component.isValueSet(RUBY31_INITIAL_CONFIG_SHOWN_KEY)) {
      component.setValue(INITIAL_CONFIG_SHOWN_KEY, "true");
    }
    // re-index required
    if (component.getOrInitLong(REINDEX_REQUIRED_KEY, 0) != REINDEX_VERSION && !ApplicationManager.getApplication().isHeadlessEnvironment()) {
      FileBasedIndex.getInstance().requestRebuild(StubUpdatingIndex.INDEX_ID);
      FileBasedIndex.getInstance().scheduleRebuild(StubUpdatingIndex.INDEX_ID, new Throwable());
      component.setValue(REINDEX_REQUIRED_KEY, String.valueOf(REINDEX_VERSION));
    }

    OpenJdkNotifier.checkJdk(bus);
  }

  private static void showInitialConfigurationDialog() {
    // Uses whichever frame is visible at this moment as the dialog's parent.
    final JFrame frame = WindowManager.getInstance().findVisibleFrame();
    new InitialConfigurationDialog(frame, "Ruby").show();
  }

  @NotNull
  public String getComponentName() {
    return "RubyMineSettingsInitializer";
  }

  public void initComponent() {
    moveGotoRelatedShortcut();
  }

  private void moveGotoRelatedShortcut() {
    // The shortcut is moved only in the keymap named "$default".
    Keymap keymap = KeymapManager.getInstance().getKeymap("$default");
    KeyboardShortcut removingShortcur = new KeyboardShortcut(ActionManagerEx.getKeyStroke("alt shift N"), null);
    // The keystroke is removed from tasks.activate before it is added to GotoRelated, so the two
    // actions do not share it.
    keymap.removeShortcut("tasks.activate", removingShortcur);
    keymap.addShortcut("GotoRelated", removingShortcur);
  }

  public void disposeComponent() {
  }
}
