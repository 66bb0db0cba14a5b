/*
 * Holds one shared logger, named "#" plus this package name.
 */
package com.jetbrains.cidr;

import com.intellij.openapi.diagnostic.Logger;

public class OCLog {
  public static final Logger LOG = Logger.getInstance("#" + OCLog.class.getPackage().getName());
}
