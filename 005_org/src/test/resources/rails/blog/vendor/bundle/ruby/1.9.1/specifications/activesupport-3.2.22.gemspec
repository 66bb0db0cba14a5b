Gem::Specification.new do |s|
  s.name = "activesupport"
  s.version = "3.2.22"
  s.summary = "activesupport"
end
