# Runs a program in a working directory on the remote host: ARGV is the working directory, then
# the program and its arguments.
Dir.chdir(ARGV.shift)
exec(*ARGV)
