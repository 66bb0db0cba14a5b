# Stand-in of the rails gem that Gemfile.lock names, for the JRuby SDK (no registry here serves a rails gem that
# loads under JRuby): like the real one, a gem of no code of its own, here without the framework gems it depends on.
# .ci/run builds it and installs it into the JRuby SDK's user gems, as a user installs the application's gems.
Gem::Specification.new do |s|
  s.name = "rails"
  s.version = "6.1.7.10"
  s.summary = "Stand-in: the Rails meta gem the application's lock names"
  s.authors = ["stand-in"]
  s.files = ["README.md"]
end
