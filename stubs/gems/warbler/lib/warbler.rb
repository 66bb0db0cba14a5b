# Stand-in of the warbler gem (see stubs/README.md): reads config/warble.rb (features, dirs, includes, excludes,
# webinf_files, war_name) and writes NAME.war in the application's folder, a zip of the application's files under
# WEB-INF (public's at its root) with WEB-INF/web.xml. JRuby's Java zip classes write it.
require 'java'

# Rake's FileList as warble.rb uses it: FileList[PATTERN, ...] lists the files (and folders) the patterns match.
unless defined?(FileList)
  class FileList < Array
    def self.[](*patterns)
      new(patterns.flatten.map { |p| p.to_s =~ /[*?\[{]/ ? Dir.glob(p.to_s).sort : [p.to_s] }.flatten)
    end

    def +(other)
      FileList.new(to_a + other.to_a)
    end
  end
end

module Warbler
  class Config
    attr_accessor :features, :dirs, :includes, :excludes, :webinf_files, :war_name

    def initialize
      @features = []
      @dirs = %w(app config lib log vendor tmp)
      @includes = FileList[]
      @excludes = FileList[]
      @webinf_files = FileList[]
      @war_name = File.basename(Dir.pwd)
      yield self if block_given?
    end

    # The application's config/warble.rb (a Config.new block) read in DIR, else the default settings.
    def self.load(dir)
      file = File.join(dir, 'config', 'warble.rb')
      return new unless File.file?(file)
      config = eval(File.read(file), TOPLEVEL_BINDING, file)
      raise "#{file} gives no Warbler::Config" unless config.is_a?(Config)
      config
    end
  end

  class War
    WEB_XML = <<-XML
<?xml version="1.0" encoding="UTF-8"?>
<web-app>
  <context-param>
    <param-name>rails.env</param-name>
    <param-value>production</param-value>
  </context-param>
  <filter>
    <filter-name>RackFilter</filter-name>
    <filter-class>org.jruby.rack.RackFilter</filter-class>
  </filter>
  <filter-mapping>
    <filter-name>RackFilter</filter-name>
    <url-pattern>/*</url-pattern>
  </filter-mapping>
  <listener>
    <listener-class>org.jruby.rack.rails.RailsServletContextListener</listener-class>
  </listener>
</web-app>
    XML

    def initialize(config, out, trace)
      @config, @out, @trace = config, out, trace
    end

    # The war's entries: its path in the war => the file's path (nil: WEB-INF/web.xml's default text).
    def entries
      entries = {}
      excluded = @config.excludes.to_a.map { |e| e.chomp('/') }
      add = lambda do |path, under|
        next if excluded.any? { |e| path == e || path.start_with?(e + '/') }
        if File.directory?(path)
          Dir.children(path).sort.each { |child| add.call(File.join(path, child), under) }
        elsif File.file?(path)
          entries[under + path] = path
        end
      end
      (@config.dirs.to_a + @config.includes.to_a).each { |path| add.call(path, 'WEB-INF/') }
      Dir.glob('public/**/*').sort.each { |path| entries[path.sub(%r{\Apublic/}, '')] = path if File.file?(path) }
      @config.webinf_files.to_a.each { |path| entries['WEB-INF/' + File.basename(path).sub(/\.erb\z/, '')] = path }
      entries['WEB-INF/web.xml'] ||= nil
      entries
    end

    def write
      name = "#{@config.war_name}.war"
      @out.puts "warble: the features #{@config.features.join(' ')} are not applied by this stand-in" unless @config.features.to_a.empty?
      if File.exist?(name)
        @out.puts "rm -f #{name}"
        File.delete(name)
      end
      @out.puts "Creating #{name}"
      zip = java.util.zip.ZipOutputStream.new(java.io.FileOutputStream.new(name))
      begin
        (entries = self.entries).each do |entry, path|
          zip.putNextEntry(java.util.zip.ZipEntry.new(entry))
          data = path ? File.binread(path) : WEB_XML
          zip.write(data.to_java_bytes) unless data.empty?
          zip.closeEntry
          @out.puts "  #{entry}" if @trace
        end
      ensure
        zip.close
      end
      @out.puts "Wrote #{name}: #{entries.size} entries"
      true
    end
  end
end
