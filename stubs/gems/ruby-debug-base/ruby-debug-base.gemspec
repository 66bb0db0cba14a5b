# Stand-in of the Ruby debugger's base gem (the tracer), see stubs/README.md.
Gem::Specification.new do |s|
  s.name = "ruby-debug-base"
  s.version = "0.11.31"
  s.summary = "Stand-in: line breakpoints and steps of a Ruby program over TracePoint"
  s.authors = ["stand-in"]
  s.files = ["lib/ruby-debug-base.rb"]
end
