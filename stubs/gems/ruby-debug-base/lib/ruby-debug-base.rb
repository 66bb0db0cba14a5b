# Stand-in of the Ruby debugger's base gem (see stubs/README.md): the tracer. Over Ruby's TracePoint it stops a thread
# at a line breakpoint or at the end of a step and hands the stop to a handler, with the stopped line's binding and frames.
module Debugger
  Breakpoint = Struct.new(:no, :file, :line)
  # A stopped thread: where it stopped, its frames ([file, line] from the top) and the top frame's binding.
  Stop = Struct.new(:thread, :file, :line, :frames, :binding, :breakpoint)

  class Tracer
    attr_reader :breakpoints

    def initialize(&handler)
      @handler = handler
      @breakpoints = []
      @next_no = 0
      @steps = {}
      @lock = Mutex.new
      @ignored = [__FILE__]
    end

    def ignore(file)
      @ignored << file
    end

    def add_breakpoint(file, line)
      @lock.synchronize { @breakpoints << (b = Breakpoint.new(@next_no += 1, File.expand_path(file), line)); b }
    end

    def remove_breakpoint(no)
      @lock.synchronize { @breakpoints.reject! { |b| b.no == no } }
    end

    # The next stop of the thread: :into (the next line run), :over (the next line at this depth or above), :out (a
    # line above this depth).
    def step(thread, kind, depth)
      @steps[thread] = [kind, depth]
    end

    def start
      @trace = TracePoint.new(:line) { |tp| on_line(tp) }
      @trace.enable
    end

    def stop
      @trace.disable if @trace
    end

    private

    def on_line(tp)
      path = tp.path
      return if @ignored.include?(path) || path.start_with?('<internal:')
      thread = Thread.current
      step = @steps[thread]
      breakpoint = @breakpoints.find { |b| b.line == tp.lineno && b.file == path }
      return unless breakpoint || step
      # the program's frames: those above the debugger's own (its load of the script and what started it)
      frames = caller_locations(1).drop_while { |l| @ignored.include?(l.path) }.take_while { |l| !@ignored.include?(l.path) }
                                  .reject { |l| l.path.start_with?('<internal:') }
      if breakpoint.nil?
        kind, depth = step
        return if kind == :over && frames.size > depth
        return if kind == :out && frames.size >= depth
      end
      @steps.delete(thread)
      @handler.call(Stop.new(thread, path, tp.lineno, frames.map { |l| [l.absolute_path || l.path, l.lineno] }, tp.binding, breakpoint))
    end
  end
end
