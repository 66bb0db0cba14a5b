# Writes Ruby stubs of what a gem's native extensions define, for the Ruby code insight:
#   ruby gen_stubs.rb -d GEM_DIR -s "gem NAME, v. VERSION" -o OUTPUT_FILE
# Each compiled extension (a shared library) under GEM_DIR is loaded; every module or class it adds, and every
# method it adds to a module or class, is written as a declaration with the method's arity.
require 'fileutils'
require 'optparse'
require 'rbconfig'

gem_dir = title = output = nil
OptionParser.new do |opts|
  opts.on('-d GEM_DIR') { |value| gem_dir = value }
  opts.on('-s TITLE') { |value| title = value }
  opts.on('-o OUTPUT_FILE') { |value| output = value }
end.parse!(ARGV)
abort 'usage: gen_stubs.rb -d GEM_DIR -s TITLE -o OUTPUT_FILE' unless gem_dir && output

# Private instance methods (a module function's copy) are left out, but for initialize, which gives new its arity.
def methods_of(mod)
  { :instance => mod.public_instance_methods(false) + mod.protected_instance_methods(false) +
                 (mod.private_instance_methods(false) & [:initialize]),
    :singleton => mod.singleton_methods(false) }
end

def parameters(method)
  arity = method.arity
  names = (0...(arity < 0 ? -arity - 1 : arity)).map { |i| "arg#{i}" }
  names << '*args' if arity < 0
  names.empty? ? '' : "(#{names.join(', ')})"
end

$LOAD_PATH.unshift(File.join(gem_dir, 'lib'))
before = {}
ObjectSpace.each_object(Module) { |mod| before[mod] = methods_of(mod) }

# An extension built in ext/ and installed in lib/ is loaded once.
extensions = Dir.glob(File.join(gem_dir, '**', "*.#{RbConfig::CONFIG['DLEXT']}")).sort.uniq { |path| File.basename(path) }
extensions.each do |extension|
  begin
    require File.expand_path(extension)
  rescue Exception => e
    $stderr.puts "#{extension}: #{e.message}"
  end
end

stubs = []
ObjectSpace.each_object(Module) do |mod|
  name = mod.name
  next if name.nil? || name.empty?
  old = before[mod] || { :instance => [], :singleton => [] }
  now = methods_of(mod)
  added = { :instance => now[:instance] - old[:instance], :singleton => now[:singleton] - old[:singleton] }
  next if before.key?(mod) && added.values.all?(&:empty?)
  lines = []
  added[:singleton].sort.each { |m| lines << "  def self.#{m}#{parameters(mod.method(m))}\n  end" }
  added[:instance].sort.each { |m| lines << "  def #{m}#{parameters(mod.instance_method(m))}\n  end" }
  header = if mod.is_a?(Class)
             superclass = mod.superclass
             superclass && superclass != Object && superclass.name ? "class #{name} < #{superclass.name}" : "class #{name}"
           else
             "module #{name}"
           end
  stubs << [name, ([header] + lines + ['end']).join("\n")]
end

FileUtils.mkdir_p(File.dirname(output))
File.open(output, 'w') do |file|
  file.puts '#!/usr/bin/env ruby'
  file.puts "# Stubs of the native extensions of #{title || gem_dir}"
  extensions.each { |extension| file.puts "# #{extension}" }
  stubs.sort_by(&:first).each { |_, stub| file.puts; file.puts stub }
end
