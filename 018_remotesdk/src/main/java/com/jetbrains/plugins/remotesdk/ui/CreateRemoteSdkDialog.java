/*
 * Builds an IDE SDK for an interpreter on a remote host, with the subclass supplying the form, SDK
 * type, naming, version lookup and final setup. On OK the dialog turns the form into SDK data and
 * checks the remote connection. It then reads the version and name and makes a ProjectJdkImpl
 * whose name no existing SDK uses. The dialog closes only if all of that succeeds; a
 * RemoteInterpreterException leaves it open with an error message.
 */
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkAdditionalData;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.remotesdk.RemoteInterpreterException;
import com.intellij.remotesdk.RemoteSdkAdditionalData;
import com.intellij.remotesdk.RemoteSdkData;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;

import java.util.Collection;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates an SDK of a remote interpreter: on OK the form's settings make the SDK data, the connection is checked (the
 * helpers folder made on the host), the interpreter's version and name are read there, and the SDK is made and set up
 * by the subclass.
 */
public abstract class CreateRemoteSdkDialog<T extends RemoteSdkAdditionalData> extends DialogWrapper {
  protected final Project myProject;
  /**
   * Only these SDKs' names count when a unique name is chosen.
   */
  private final Collection<Sdk> myExistingSdks;
  private CreateRemoteSdkForm<T> myForm;
  private Sdk mySdk;

  protected CreateRemoteSdkDialog(@NotNull Project project, @NotNull Collection<Sdk> existingSdks) {
    super(project);
    myProject = project;
    myExistingSdks = existingSdks;
  }

  @Override
  public void init() {
    // The form must exist before super.init(), because DialogWrapper.init calls createCenterPanel,
    // which reads myForm.
    myForm = createRemoteSdkForm();
    super.init();
  }

  @NotNull
  protected abstract CreateRemoteSdkForm<T> createRemoteSdkForm();

  @NotNull
  public CreateRemoteSdkForm<T> getForm() {
    return myForm;
  }

  @Override
  protected JComponent createCenterPanel() {
    return myForm.getPanel();
  }

  @Nullable
  public Sdk getSdk() {
    return mySdk;
  }

  @Override
  protected void doOKAction() {
    try {
      // On failure close is skipped and mySdk stays null, so the dialog remains open and the user
      // can fix the fields.
      mySdk = createSdk();
      close(OK_EXIT_CODE);
    }
    catch (RemoteInterpreterException e) {
      Messages.showErrorDialog(e.getMessage(), "Can't Create " + sdkName() + " SDK");
    }
  }

  @NotNull
  private Sdk createSdk() throws RemoteInterpreterException {
    final T data = myForm.createSdkData();
    // The connection check runs before the helpers step, and its exception goes straight to
    // doOKAction.
    RemoteSdkUtil.checkRemoteConnection(myProject, data);
    try {
      // the helpers folder is made on the host when the data names none
      RemoteSdkUtil.testConnectionAndCreateHelpersPath(myProject, data, "Checking " + sdkName() + " interpreter", new RemoteSdkUtil.RemoteSdkUpdatedCallback() {
        @Override
        public void updated(RemoteSdkData updated) {
        }
      });
    }
    catch (org.apache.commons.vfs2.FileSystemException e) {
      // Wrapping the file-system failure lets doOKAction's single catch show it in the same error
      // dialog.
      throw new RemoteInterpreterException(e.getMessage(), e);
    }
    // The version is read before the name because getInterpreterName takes it, and it may be null.
    String version = getInterpreterVersion(data);
    String name = uniqueName(getInterpreterName(data, version));
    ProjectJdkImpl sdk = new ProjectJdkImpl(name, getSdkType(data));
    sdk.setHomePath(data.getFullInterpreterPath());
    sdk.setVersionString(version);
    // T must also implement SdkAdditionalData; otherwise this cast throws ClassCastException,
    // which doOKAction does not catch.
    sdk.setSdkAdditionalData((SdkAdditionalData)data);
    // Only subclasses that cannot save unfinished data mark it initialized here; for the others
    // the flag stays as the data had it.
    if (!canSaveUnfinished()) data.setInitialized(true);
    initSdk(sdk);
    return sdk;
  }

  /**
   * Tries the name, then the name plus " (1)", " (2)" and so on, until no existing SDK has it.
   * With "Py" and "Py (1)" both taken, it returns "Py (2)". Suffixes always go on the original
   * name and never stack. The loop ends because the collection is finite.
   */
  private String uniqueName(String name) {
    String result = name;
    for (int i = 1; ; i++) {
      boolean taken = false;
      // Using |= scans the whole list; a match anywhere marks the name as taken.
      for (Sdk sdk : myExistingSdks) taken |= result.equals(sdk.getName());
      if (!taken) return result;
      result = name + " (" + i + ")";
    }
  }

  protected abstract void initSdk(@NotNull Sdk sdk);

  @NotNull
  protected abstract SdkType getSdkType(@NotNull T data);

  @NotNull
  protected abstract String getInterpreterName(@NotNull T data, @Nullable String version) throws RemoteInterpreterException;

  @Nullable
  protected abstract String getInterpreterVersion(@NotNull T data) throws RemoteInterpreterException;

  protected abstract boolean canSaveUnfinished();

  @NotNull
  protected abstract String sdkName();
}
