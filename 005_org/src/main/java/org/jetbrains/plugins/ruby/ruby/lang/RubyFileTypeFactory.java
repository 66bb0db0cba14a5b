package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Hands the Ruby file type to the host for .rb files and the usual Ruby script extensions, and ERb templates' type.
 */
public class RubyFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(@NotNull final FileTypeConsumer consumer) {
    consumer.consume(RubyFileType.RUBY, "rb;rbw;rake;gemspec;ru;thor;builder;rjs");
    consumer.consume(org.jetbrains.plugins.ruby.erb.ERbFileType.ERB, "erb;rhtml");
  }
}
