/*
 * Gathers error lines during a metadata load so a failing step can be recorded and the load can go
 * on, then joins them under an optional caption into one text.
 */
package com.intellij.javaee.dataSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Collects the errors of a metadata load, so one failing table does not stop the rest. */
public class ErrorHandler {
  private final List<String> myErrors = new ArrayList<String>();
  private String myCaption;

  /** A line put before the errors in the summary, such as how many elements failed to load. */
  public void setCaption(@Nullable String caption) {
    myCaption = caption;
  }

  /** Records a message, an exception or both: "message: exception message". */
  public void addError(@Nullable String message, @Nullable Throwable exception) {
    // Prefers the exception's message and falls back to its toString, e.g. message "INDEX_NAME"
    // with an exception that has no message gives "INDEX_NAME: java.sql.SQLException".
    String exceptionText = exception == null ? null : exception.getMessage() != null ? exception.getMessage() : exception.toString();
    if (message == null && exceptionText == null) return;
    myErrors.add(message == null ? exceptionText : exceptionText == null ? message : message + ": " + exceptionText);
  }

  /** All recorded errors, one a line; empty when there were none. */
  @NotNull
  public String getSummary() {
    if (myErrors.isEmpty()) return "";
    // Two errors under caption "2 failed" give "2 failed\nerror one\nerror two"; the caption never
    // appears without errors.
    return myCaption == null ? String.join("\n", myErrors) : myCaption + "\n" + String.join("\n", myErrors);
  }
}
