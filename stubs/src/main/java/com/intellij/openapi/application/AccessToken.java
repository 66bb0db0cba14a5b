package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.AccessToken: held while a read or write action runs; the stand-in host takes no lock. */
public class AccessToken {
  public static final AccessToken EMPTY_ACCESS_TOKEN = new AccessToken();

  public void finish() { }
}
