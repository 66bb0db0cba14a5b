# Stand-in of the Ruby debugger's IDE gem (see stubs/README.md): the server the IDE's Ruby debugger connects to. It
# listens on the port, takes the IDE's breakpoints until `start`, then runs the script under the base gem's tracer and
# reports each stop; while a thread is stopped the IDE reads its threads, frames and variables and resumes or steps it.
# Commands are lines; each answer and event is one line of XML.
require 'socket'
require 'ruby-debug-base'

module Debugger
  VERSION = '0.4.18'

  class IdeServer
    def initialize(host, port, verbose)
      @host, @port, @verbose = host, port, verbose
      @out = Mutex.new
      @stopped = {}
      @thread_ids = {}
      @tracer = Tracer.new { |stop| suspend(stop) }
      @tracer.ignore(File.expand_path(__FILE__))
      @tracer.ignore(File.expand_path($0))
    end

    def run(script, args)
      server = TCPServer.new(@host, @port)
      $stderr.puts "Fast Debugger (ruby-debug-ide #{VERSION}, ruby-debug-base 0.11.31) listens on #{@host}:#{@port}"
      @socket = server.accept
      started = Queue.new
      @reader = Thread.new { read_commands(started) }
      started.pop
      $0 = script
      ARGV.replace(args)
      @tracer.start
      begin
        load File.expand_path(script)
      ensure
        @tracer.stop
        @socket.close rescue nil
      end
    end

    private

    def log(text)
      $stderr.puts "rdebug-ide: #{text}" if @verbose
    end

    def send(xml)
      log("-> #{xml}")
      @out.synchronize { @socket.puts(xml) }
    end

    def read_commands(started)
      while (line = (@socket.gets rescue nil))
        line = line.strip
        log("<- #{line}")
        words = line.split(' ', 2)
        case words[0]
        when 'start' then started << true
        when 'break'
          file, _, number = words[1].rpartition(':')
          b = @tracer.add_breakpoint(file, Integer(number))
          send(%(<breakpointAdded no="#{b.no}" location="#{x(b.file)}:#{b.line}"/>))
        when 'delete'
          @tracer.remove_breakpoint(Integer(words[1]))
          send(%(<breakpointDeleted no="#{words[1]}"/>))
        when 'threads' then send(threads)
        when 'exit' then exit!(0)
        else
          # a command for a stopped thread: "COMMAND THREAD-ID [ARGS]"
          name, id, rest = line.split(' ', 3)
          stop = @stopped[Integer(id)] rescue nil
          stop ? stop.thread[:debugger_commands] << [name, rest] : send(%(<error>not stopped: #{x(line)}</error>))
        end
      end
      exit!(0)
    end

    def thread_id(thread)
      @thread_ids[thread] ||= @thread_ids.size + 1
    end

    def threads
      items = (Thread.list - [@reader]).map do |t|
        id = thread_id(t)
        stop = @stopped[id]
        %(<thread id="#{id}" status="#{stop ? 'sleep' : 'run'}" file="#{x(stop ? stop.file : '')}" line="#{stop ? stop.line : 0}" pid="#{Process.pid}"/>)
      end
      "<threads>#{items.join}</threads>"
    end

    # The stopped thread waits here for the IDE's commands until it is resumed or stepped.
    def suspend(stop)
      id = thread_id(stop.thread)
      commands = (stop.thread[:debugger_commands] = Queue.new)
      @stopped[id] = stop
      if stop.breakpoint
        send(%(<breakpoint file="#{x(stop.file)}" line="#{stop.line}" threadId="#{id}"/>))
      else
        send(%(<suspended file="#{x(stop.file)}" line="#{stop.line}" threadId="#{id}" frames="#{stop.frames.size}"/>))
      end
      loop do
        name, rest = commands.pop
        case name
        when 'frames'
          send("<frames>" + stop.frames.each_with_index.map { |(f, l), i| %(<frame no="#{i + 1}" file="#{x(f)}" line="#{l}"/>) }.join + "</frames>")
        when 'locals'
          frame = Integer(rest)
          names = frame == 1 ? stop.binding.local_variables : []
          send(variables(names.map { |n| [n.to_s, stop.binding.local_variable_get(n), 'local'] } +
                         (frame == 1 ? [['self', stop.binding.receiver, 'self']] : [])))
        when 'globals'
          verbose, $VERBOSE = $VERBOSE, nil
          send(variables(global_variables.map { |g| [g.to_s, (eval(g.to_s) rescue nil), 'global'] }))
          $VERBOSE = verbose
        when 'instance'
          object = ObjectSpace._id2ref(Integer(rest)) rescue nil
          send(variables(children(object)))
        when 'eval'
          frame, expression = rest.split(' ', 2)
          value = begin
                    stop.binding.eval(expression)
                  rescue Exception => e
                    e
                  end
          send(variables([[expression, value, 'watch']]))
        when 'continue' then break
        when 'next' then @tracer.step(stop.thread, :over, stop.frames.size); break
        when 'step' then @tracer.step(stop.thread, :into, 0); break
        when 'finish' then @tracer.step(stop.thread, :out, stop.frames.size); break
        end
      end
      @stopped.delete(id)
    end

    def children(object)
      case object
      when Array then object.each_with_index.map { |v, i| ["[#{i}]", v, 'instance'] }
      when Hash then object.map { |k, v| [k.inspect, v, 'hash'] }
      else object.instance_variables.map { |n| [n.to_s, object.instance_variable_get(n), 'instance'] }
      end
    end

    def variables(list)
      items = list.map do |name, value, kind|
        # a string's value is the string itself (the IDE quotes it and cuts a long one), a hash entry's and others' their inspect
        plain = value.is_a?(String) && kind != 'hash'
        text = plain ? value : (value.inspect rescue value.class.name)
        text = text[0, 200] + '...' if text.size > 200 && !plain
        has_children = !children(value).empty? rescue false
        %(<variable name="#{x(name)}" kind="#{kind}" value="#{x(text)}" type="#{x(value.class.name)}" hasChildren="#{has_children}" objectId="#{value.object_id}"/>)
      end
      "<variables>#{items.join}</variables>"
    end

    def x(text)
      text.to_s.gsub('&', '&amp;').gsub('"', '&quot;').gsub('<', '&lt;').gsub('>', '&gt;').gsub("\n", '&#10;')
    end
  end
end
