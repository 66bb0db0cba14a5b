# Sample manifest
class ntp($servers = ['0.pool.ntp.org'], $enable = true) inherits base {
  package { 'ntp':
    ensure => installed,
  }
  file { '/etc/ntp.conf':
    content => "servers ${servers}\n",
    require => Package['ntp'];
  }
  service { 'ntp': ensure => running }
  Package['ntp'] -> File['/etc/ntp.conf'] ~> Service['ntp']
}

node 'web1.example.com', /^web\d+$/ {
  include ntp
  if $::osfamily == 'Debian' and $enable {
    $pkg = 'apache2'
  } elsif $::osfamily =~ /RedHat/ {
    $pkg = 'httpd'
  } else {
    notice("unknown ${::osfamily}")
  }
  case $::operatingsystem {
    'Debian', 'Ubuntu': { $conf = '/etc/apache2' }
    default: { $conf = '/etc/httpd' }
  }
  $mode = $::kernel ? { 'Linux' => '0644', default => '0600' }
  User <| title == 'luke' |>
  @user { 'luke': uid => 1000 }
}
