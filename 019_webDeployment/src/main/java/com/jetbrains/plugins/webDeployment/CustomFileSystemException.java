/*
 * A commons-vfs FileSystemException that carries ready text. The (Object[])null cast selects the
 * constructor that takes a code, info and cause, and getMessage returns the stored text instead of
 * the superclass's version of it.
 */
package com.jetbrains.plugins.webDeployment;

import org.apache.commons.vfs2.FileSystemException;

/** A failure of deployment told in the plug-in's own words (the message is shown as it is). */
public class CustomFileSystemException extends FileSystemException {
  private final String myMessage;

  public CustomFileSystemException(String message) {
    this(message, null);
  }

  public CustomFileSystemException(String message, Throwable cause) {
    super(message, (Object[])null, cause);
    myMessage = message;
  }

  @Override
  public String getMessage() {
    return myMessage;
  }
}
