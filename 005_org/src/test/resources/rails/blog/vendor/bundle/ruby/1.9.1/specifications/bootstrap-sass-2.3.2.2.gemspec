Gem::Specification.new do |s|
  s.name = "bootstrap-sass"
  s.version = "2.3.2.2"
  s.summary = "bootstrap-sass"
  s.add_runtime_dependency "sass", "~> 3.2"
end
