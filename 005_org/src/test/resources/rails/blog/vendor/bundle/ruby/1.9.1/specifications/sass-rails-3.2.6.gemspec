Gem::Specification.new do |s|
  s.name = "sass-rails"
  s.version = "3.2.6"
  s.summary = "sass-rails"
  s.add_runtime_dependency "railties", "~> 3.2.0"
  s.add_runtime_dependency "sass", ">= 3.1.10"
end
