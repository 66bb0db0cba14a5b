/*
 * Base for running a linter as an external annotator. collectionInformation decides whether a file
 * is linted. If it is, the method packs the project, the file, its text and the current linter
 * state into an input. Two static helpers are offered to subclasses. One turns a predef string
 * into a Rhino object mapping names to read-only booleans. The other caps how many distinct errors
 * are kept at one position.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.lang.annotation.ExternalAnnotator;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mozilla.javascript.NativeObject;

public abstract class JSLinterExternalAnnotator<T extends JSLinterState<T>> extends ExternalAnnotator<JSLinterInput<T>, JSLinterAnnotationResult<T>> {
  protected abstract Class<? extends JSLinterConfiguration<T>> getConfigurationClass();

  protected abstract Class<? extends JSLinterInspection> getInspectionClass();

  @Nullable
  @Override
  public final JSLinterInput<T> collectionInformation(@NotNull PsiFile file) {
    // Only top-level JavaScript files are linted. A non-null context means the file is embedded in
    // another element, so it is skipped.
    if (!(file instanceof JSFile) || !JSUtils.isJavaScriptFile(file) || file.getContext() != null) return null;
    final Project project = file.getProject();
    final boolean enabled = JSLinterInspection.isToolEnabled(project, getInspectionClass());
    // Returning null skips the file, which happens here when the inspection is off for the
    // project.
    if (!enabled) return null;

    final String fileContent = file.getText();
    // Empty or whitespace-only text yields no input.
    if (StringUtil.isEmptyOrSpaces(fileContent)) return null;

    final JSLinterConfiguration<T> configuration = JSLinterConfiguration.getInstance(file.getProject(), getConfigurationClass());
    // The no-argument read returns the cached state and syncs the enabled flag only when no state
    // is stored yet.
    final T state = configuration.getLinterState();

    return JSLinterInput.create(project, file, fileContent, state);
  }

  @NotNull
  public static NativeObject convertPredefToNativeObj(@NotNull String predef) {
    final NativeObject values = new NativeObject();
    final List<Pair<String, Boolean>> structure = JSLinterUtil.convertPredefToStructure(predef);
    for (Pair<String, Boolean> elem : structure) {
      // Each name becomes a read-only property whose value is its boolean from the parsed predef.
      values.defineProperty(elem.getFirst(), elem.getSecond(), NativeObject.READONLY);
    }
    return values;
  }

  @NotNull
  public static List<JSLinterError> limitErrorsAtTheSamePosition(@NotNull List<JSLinterError> errors, final int errorsLimit) {
    // Sorts the caller's list in place. The full ordering groups errors by position and places
    // equal descriptions next to each other.
    Collections.sort(errors, new Comparator<JSLinterError>() {
      @Override
      public int compare(JSLinterError o1, JSLinterError o2) {
        return o1.compareFully(o2);
      }
    });

    JSLinterError prev = null;

    int count = 0;

    final List<JSLinterError> limitedErrors = ContainerUtil.newArrayList();
    for (JSLinterError error : errors) {
      // Within one position, a description equal to the previous one is dropped without being
      // counted. A different description is counted.
      if (prev != null && prev.compareLogicalPositionTo(error) == 0) {
        if (prev.getDescription().equals(error.getDescription())) continue;

        count++;
      } else {
        // A new position restarts the count at one.
        count = 1;
      }

      // Example: with a limit of 2 and three distinct messages at (4,1), the counts are 1, 2 and
      // 3, so the third message is dropped. A limit of zero or less keeps nothing.
      if (count <= errorsLimit) {
        limitedErrors.add(error);
      }

      prev = error;
    }

    return limitedErrors;
  }
}
