# Runs in the bundle of a lock whose gems were never installed: Bundler stops it before this line.
puts 'not reached'
