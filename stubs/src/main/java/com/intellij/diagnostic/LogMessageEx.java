package com.intellij.diagnostic;

import com.intellij.diagnostic.errordialog.Attachment;

/** Stand-in for com.intellij.diagnostic.LogMessageEx: only what this project calls, see stubs/README.md. */
public class LogMessageEx {
  /** Logs the message as an error with the text as its detail. */
  public static void error(com.intellij.openapi.diagnostic.Logger logger, String message, String... details) {
    logger.error(message, details);
  }
  /** The message logged for an event: its user message and details, and the paths of what is attached. */
  public static String createEvent(String userMessage, String details, Attachment... attachments) {
    // Builds a plain string here; the platform returns a logging event carrying the attachments.
    StringBuilder result = new StringBuilder(userMessage).append('\n').append(details);
    for (Attachment attachment : attachments) result.append("\nattachment: ").append(attachment.getPath());
    return result.toString();
  }
}
