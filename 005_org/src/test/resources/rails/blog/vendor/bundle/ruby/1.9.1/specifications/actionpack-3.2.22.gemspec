Gem::Specification.new do |s|
  s.name = "actionpack"
  s.version = "3.2.22"
  s.summary = "actionpack"
  s.add_runtime_dependency "activemodel", "= 3.2.22"
  s.add_runtime_dependency "activesupport", "= 3.2.22"
  s.add_runtime_dependency "rack", ">= 1.4.5"
end
