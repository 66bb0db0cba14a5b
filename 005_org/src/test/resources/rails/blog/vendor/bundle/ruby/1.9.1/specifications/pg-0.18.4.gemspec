Gem::Specification.new do |s|
  s.name = "pg"
  s.version = "0.18.4"
  s.summary = "pg"
end
