# Stand-in of the Ruby debugger's IDE gem (rdebug-ide), see stubs/README.md.
Gem::Specification.new do |s|
  s.name = "ruby-debug-ide"
  s.version = "0.4.18"
  s.summary = "Stand-in: the debugger server the IDE's Ruby debugger connects to"
  s.authors = ["stand-in"]
  s.files = ["lib/ruby-debug-ide.rb", "bin/rdebug-ide"]
  s.bindir = "bin"
  s.executables = ["rdebug-ide"]
end
