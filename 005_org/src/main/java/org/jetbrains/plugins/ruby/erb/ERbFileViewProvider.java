// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.erb;

import com.intellij.psi.FileViewProvider;

/** Written from its callers in this project: only the members that they use. */
public class ERbFileViewProvider extends FileViewProvider {
}
