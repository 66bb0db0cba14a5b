/*
 * Empty utility class that declares no members and no behavior.
 */
package com.intellij.lang.puppet.util;

public class PuppetPsiImplUtil {

}
