// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.yaml;

/** Stand-in for org.jetbrains.yaml.YAMLUtil: only what this project calls, see stubs/README.md. */
public class YAMLUtil {
}
