package com.intellij.openapi.components;

/** Stand-in for com.intellij.openapi.components.RoamingType: whether a stored state follows the user to other machines. */
public enum RoamingType {
  DISABLED, PER_USER, PER_PLATFORM, GLOBAL
}
