package com.intellij.idea;

import com.intellij.openapi.diagnostic.Logger;

/** Stand-in for com.intellij.idea.LoggerFactory: makes the host's loggers. */
public class LoggerFactory {
  private static final LoggerFactory ourInstance = new LoggerFactory();

  public static LoggerFactory getInstance() { return ourInstance; }
  public Logger getLoggerInstance(String category) { return Logger.getInstance(category); }
}
