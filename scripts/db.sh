#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it, creates the database bfp and its user on this
# machine, and loads sql/schema.sql. Settings match the jdbc.* keys of application.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
DB=${BFP_DB:-bfp}; DB_USER=${BFP_DB_USER:-bfp}; DB_PASSWORD=${BFP_DB_PASSWORD:-bfp}
SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo

if ! command -v mariadbd >/dev/null && ! command -v mysqld >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi
if ! $SUDO mysqladmin ping --silent >/dev/null 2>&1; then
  $SUDO mkdir -p /run/mysqld && $SUDO chown mysql:mysql /run/mysqld
  $SUDO service mariadb start >/dev/null 2>&1 || ($SUDO mysqld_safe --user=mysql >/dev/null 2>&1 &)
  for _ in $(seq 60); do $SUDO mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
$SUDO mysql -uroot <<SQL
create database if not exists \`$DB\` character set utf8mb4;
create user if not exists '$DB_USER'@'localhost' identified by '$DB_PASSWORD';
create user if not exists '$DB_USER'@'127.0.0.1' identified by '$DB_PASSWORD';
grant all privileges on \`$DB\`.* to '$DB_USER'@'localhost';
grant all privileges on \`$DB\`.* to '$DB_USER'@'127.0.0.1';
SQL
mysql -h127.0.0.1 -u"$DB_USER" -p"$DB_PASSWORD" "$DB" < sql/schema.sql
echo "MariaDB ready: database $DB, user $DB_USER on 127.0.0.1:3306"
