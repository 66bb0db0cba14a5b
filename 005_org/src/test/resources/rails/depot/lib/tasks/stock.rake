task :stock do
  puts Product.count
end
