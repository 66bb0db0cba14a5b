Gem::Specification.new do |s|
  s.name = "sass"
  s.version = "3.2.19"
  s.summary = "sass"
end
