package com.intellij.util.xmlb;

/** Stand-in for com.intellij.util.xmlb.XmlSerializationException: a failure to write or read a bean. */
public class XmlSerializationException extends RuntimeException {
  public XmlSerializationException(Throwable cause) {
    super(cause);
  }
}
