# Stand-in of the Ruby debugger's base gem for Ruby 1.9 and later (the same tracer), see stubs/README.md.
Gem::Specification.new do |s|
  s.name = "ruby-debug-base19x"
  s.version = "0.11.31"
  s.summary = "Stand-in: line breakpoints and steps of a Ruby program over TracePoint"
  s.authors = ["stand-in"]
  s.files = ["lib/ruby-debug-base.rb"]
end
