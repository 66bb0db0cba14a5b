Gem::Specification.new do |s|
  s.name = "rails"
  s.version = "3.2.22"
  s.summary = "rails"
  s.add_runtime_dependency "actionpack", "= 3.2.22"
  s.add_runtime_dependency "activerecord", "= 3.2.22"
  s.add_runtime_dependency "activesupport", "= 3.2.22"
  s.add_runtime_dependency "railties", "= 3.2.22"
end
