// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.yaml.psi;

/** Stand-in for org.jetbrains.yaml.psi.YAMLCompoundValue: only what this project calls, see stubs/README.md. */
public class YAMLCompoundValue {
}
