// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.vcsUtil;

/** Stand-in for com.intellij.vcsUtil.VcsUtil: only what this project calls, see stubs/README.md. */
public class VcsUtil {
}
