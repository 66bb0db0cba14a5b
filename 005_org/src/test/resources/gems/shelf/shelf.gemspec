Gem::Specification.new do |s|
  s.name        = 'shelf'
  s.version     = '0.1.0'
  s.summary     = 'A shelf of books'
  s.authors     = ['Shelf Authors']
  s.files       = ['lib/shelf.rb']
  s.add_dependency 'json', '>= 2.0'
  s.add_development_dependency 'rspec', '~> 3.12'
end
