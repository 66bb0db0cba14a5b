Gem::Specification.new do |s|
  s.name = "activemodel"
  s.version = "3.2.22"
  s.summary = "activemodel"
  s.add_runtime_dependency "activesupport", "= 3.2.22"
end
