/*
 * Looks the version up on every call, through the package of the Version class.
 */
package core.util;

/** The library's version: its package's implementation version, as the jar that holds it declares it (null outside one). */
public class Version {
  public static String getVersion() {
    return Version.class.getPackage().getImplementationVersion();
  }
}
