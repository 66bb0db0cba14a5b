package org.jetbrains.plugins.ruby.erb.psi;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/** The Ruby tree of an ERb file: the code of its Ruby injection tags seen as one Ruby file. */
public interface ERbRubyFile extends RFile {
}
