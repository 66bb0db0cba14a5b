Gem::Specification.new do |s|
  s.name = "mysql2"
  s.version = "0.3.21"
  s.summary = "mysql2"
end
