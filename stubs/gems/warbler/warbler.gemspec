# Stand-in of the warbler gem (no registry here serves it), see stubs/README.md: installed into the JRuby SDK's user gems.
Gem::Specification.new do |s|
  s.name = "warbler"
  s.version = "2.0.5"
  s.summary = "Stand-in: packages a Rails application as a web archive (war) by its config/warble.rb"
  s.authors = ["stand-in"]
  s.files = ["lib/warbler.rb", "bin/warble"]
  s.bindir = "bin"
  s.executables = ["warble"]
end
