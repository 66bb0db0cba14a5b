package org.jetbrains.plugins.haml.ruby.psi;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/** Marker type for the Ruby view of a HAML file. */
public interface HAMLRubyFile extends RFile {
}
