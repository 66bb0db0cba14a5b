package com.intellij.diagnostic;

import com.intellij.diagnostic.errordialog.Attachment;

/** Stand-in for com.intellij.diagnostic.LogMessageEx: only what this project calls, see stubs/README.md. */
public class LogMessageEx {
  /** The message logged for an event: its user message and details, and the paths of what is attached. */
  public static String createEvent(String userMessage, String details, Attachment... attachments) {
    StringBuilder result = new StringBuilder(userMessage).append('\n').append(details);
    for (Attachment attachment : attachments) result.append("\nattachment: ").append(attachment.getPath());
    return result.toString();
  }
}
