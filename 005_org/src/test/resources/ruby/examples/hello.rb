# Prints a greeting and the interpreter's version.
name = ARGV.first || "world"
puts "Hello, #{name}!"
puts "ruby #{RUBY_VERSION}"
