/*
 * Holds the outcome of one linter run on a file: the linter state it ran with, the errors found at
 * given positions, an optional message for the whole file, and the config file, if any. The
 * constructor is private, so instances come only from the two static factories. As a result, a
 * result carries either a list of errors and no file-wide message, or an empty error list and a
 * file-wide message.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSLinterAnnotationResult<T extends JSLinterState<T>> {
  private final T myState;
  private final List<JSLinterError> myErrors;
  private final String myFileWideErrorMessage;
  /**
   * May be null, and getConfigFile hands it back unchanged, so callers must handle null.
   */
  private final VirtualFile myConfigFile;

  @SuppressWarnings({"ConstantConditions"})
  private JSLinterAnnotationResult(@NotNull T state,
                                   @NotNull List<JSLinterError> errors,
                                   @Nullable String fileWideErrorMessage,
                                   @Nullable VirtualFile configFile) {
    myState = state;
    myErrors = errors;
    myFileWideErrorMessage = fileWideErrorMessage;
    myConfigFile = configFile;
  }

  @NotNull
  public T getState() {
    return myState;
  }

  @NotNull
  public List<JSLinterError> getErrors() {
    return myErrors;
  }

  @Nullable
  public String getFileWideErrorMessage() {
    return myFileWideErrorMessage;
  }

  @Nullable
  public VirtualFile getConfigFile() {
    return myConfigFile;
  }

  @SuppressWarnings("ConstantConditions")
  public static <T extends JSLinterState<T>> JSLinterAnnotationResult<T> createLinterResult(@NotNull T state,
                                                                                            @NotNull List<JSLinterError> errors,
                                                                                            @Nullable VirtualFile configFile) {
    // There is no file-wide message here. The list is stored as given, not copied, so later
    // changes by the caller show through getErrors.
    return new JSLinterAnnotationResult<T>(state, errors, null, configFile);
  }

  @SuppressWarnings("ConstantConditions")
  public static <T extends JSLinterState<T>> JSLinterAnnotationResult<T> createLinterFailResult(@NotNull T state,
                                                                                                @NotNull String fileWideErrorMessage,
                                                                                                @Nullable VirtualFile configFile) {
    // A failed run reports no errors at any position. Collections.emptyList is immutable, so the
    // list from getErrors on this result must not be modified.
    return new JSLinterAnnotationResult<T>(state, Collections.<JSLinterError>emptyList(), fileWideErrorMessage, configFile);
  }
}
