package com.intellij.openapi.components;

/** Stand-in for com.intellij.openapi.components.StorageScheme: how a project stores its settings. */
public enum StorageScheme {
  DEFAULT, DIRECTORY_BASED
}
