/*
 * Shows interpreter paths and two action items in a list popup and turns the chosen item into an
 * SDK for the callback. The choice runs only after the popup step finishes. "New local..." opens
 * the SDK chooser later, on the event queue. "New remote..." asks the remote interpreter manager.
 * Any other item is set up at once as an interpreter home.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.util.NullableConsumer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager;

/**
 * The popup of interpreter paths to add an SDK from: a suggested interpreter home is set up at once, "New local..."
 * opens the home chooser, "New remote..." sets up a remote interpreter. The callback gets the SDK (null: none).
 */
class InterpreterPathPopupStep extends BaseListPopupStep<String> {
  /**
   * Sentinel items that addSdk matches with equals before any path handling; every other item is
   * read as a home path.
   */
  private static final String NEW_LOCAL_ITEM = "New local...";
  private static final String NEW_REMOTE_ITEM = "New remote...";

  /**
   * SDK type for each suggested home path; it is looked up only for path items.
   */
  private final Map<String, SdkType> homePathList;
  private final Project project;
  private final Sdk[] allSdks;
  private final NullableConsumer<Sdk> callback;
  private final SdkType[] types;

  InterpreterPathPopupStep(final String title, final List<String> paths, final Map<String, SdkType> homePathList,
                                     final Project project, final Sdk[] allSdks, final NullableConsumer<Sdk> callback,
                                     final SdkType[] types) {
    super(title, paths);
    this.homePathList = homePathList;
    this.project = project;
    this.allSdks = allSdks;
    this.callback = callback;
    this.types = types;
  }

  @NotNull
  @Override
  public String getTextFor(final String value) {
    // Paths are shown with the platform's separators, so C:/ruby/bin/ruby appears as
    // C:\ruby\bin\ruby on Windows; the sentinel items contain no separators and are shown
    // unchanged.
    return FileUtil.toSystemDependentName(value);
  }

  @Override
  public PopupStep onChosen(final String selectedValue, final boolean finalChoice) {
    // doFinalStep ends the popup and runs addSdk as its final action, so any dialog that addSdk
    // opens does not open inside the popup.
    return doFinalStep(new Runnable() {
      public void run() {
        addSdk(selectedValue);
      }
    });
  }

  void addSdk(final String selectedValue) {
    if (NEW_LOCAL_ITEM.equals(selectedValue)) {
      // createSdk opens the chooser. It is posted with the current modality state so it still runs
      // while the settings dialog is modal, once the current event has finished.
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          SdkConfigurationUtil.createSdk(project, allSdks, callback, types);
        }
      }, ModalityState.current());
    }
    else if (NEW_REMOTE_ITEM.equals(selectedValue)) {
      final RubyRemoteInterpreterManager manager = RubyRemoteInterpreterManager.getInstance();
      if (manager.isEnabled()) {
        // The manager's result goes straight to the callback. The existing SDKs are passed as an
        // unmodifiable view of the array.
        callback.consume(manager.addRemoteSdk(project, Collections.unmodifiableCollection(Arrays.asList(allSdks)), types));
      }
      else {
        // With remote support disabled the callback is never called, so the caller gets no answer
        // at all, not even null.
        Messages.showErrorDialog("WebDeployment is missing. Please enable WebDeployment plugin.", "Add Remote Interpreter");
      }
    }
    else {
      // For a path item the SDK is set up at once, using the type mapped for that path and the
      // virtual file that findFileByPath returns; that file is null if the path is not in the
      // local file system.
      callback.consume(SdkConfigurationUtil.setupSdk(allSdks, LocalFileSystem.getInstance().findFileByPath(selectedValue),
                                                     homePathList.get(selectedValue), false, null, null));
    }
  }
}
