desc 'Says hello'
task :hello do
  puts 'hello from rake'
end
