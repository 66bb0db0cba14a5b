Gem::Specification.new do |s|
  s.name = 'tally'
  s.version = '0.1.0'
  s.summary = 'A counter of a C extension: Tally::Counter and Tally.sum'
  s.authors = ['abacus']
  s.files = ['lib/tally.rb', 'ext/tally/extconf.rb', 'ext/tally/tally.c']
  s.extensions = ['ext/tally/extconf.rb']
end
