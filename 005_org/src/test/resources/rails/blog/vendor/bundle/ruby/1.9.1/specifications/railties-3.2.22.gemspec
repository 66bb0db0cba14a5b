Gem::Specification.new do |s|
  s.name = "railties"
  s.version = "3.2.22"
  s.summary = "railties"
  s.add_runtime_dependency "actionpack", "= 3.2.22"
  s.add_runtime_dependency "activesupport", "= 3.2.22"
end
