/*
 * Tells the IDE which files are Ruby, ERb or RDoc. Extensions are passed as semicolon separated
 * lists, and file names without an extension are passed through matchers.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.openapi.fileTypes.ExactFileNameMatcher;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rdoc.RDocFileType;

/**
 * Hands the Ruby file type to the host for .rb files, the usual Ruby script extensions and the Ruby
 * files known by name (Gemfile, Rakefile, ...); ERb templates' type; and the RDoc file type for .rdoc files.
 */
public class RubyFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(@NotNull final FileTypeConsumer consumer) {
    // The list is split on semicolons and holds no dots: rb stands for *.rb.
    consumer.consume(RubyFileType.RUBY, "rb;rbw;rake;gemspec;ru;thor;builder;rjs");
    consumer.consume(org.jetbrains.plugins.ruby.erb.ERbFileType.ERB, "erb;rhtml");
    // An exact name matcher covers one whole file name only, so each spelling needs its own
    // matcher, as Rakefile and rakefile show.
    consumer.consume(RubyFileType.RUBY, new ExactFileNameMatcher("Gemfile"), new ExactFileNameMatcher("Rakefile"),
                     new ExactFileNameMatcher("rakefile"), new ExactFileNameMatcher("Capfile"),
                     new ExactFileNameMatcher("Guardfile"), new ExactFileNameMatcher("Vagrantfile"),
                     new ExactFileNameMatcher("Thorfile"));
    consumer.consume(RDocFileType.RDOC, "rdoc");
  }
}
