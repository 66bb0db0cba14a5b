// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagnostic.errordialog;

/** Stand-in for com.intellij.diagnostic.errordialog.Attachment: only what this project calls, see stubs/README.md. */
public class Attachment {
}
