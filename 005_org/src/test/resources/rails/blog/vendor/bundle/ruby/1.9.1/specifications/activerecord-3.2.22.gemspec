Gem::Specification.new do |s|
  s.name = "activerecord"
  s.version = "3.2.22"
  s.summary = "activerecord"
  s.add_runtime_dependency "activemodel", "= 3.2.22"
  s.add_runtime_dependency "activesupport", "= 3.2.22"
end
