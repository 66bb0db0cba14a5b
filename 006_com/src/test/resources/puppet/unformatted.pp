class ntp($enable = true) {
      package {'ntp':
  ensure => installed,
              require => File['x'],
     }


  if $enable {$x = 1}
}
