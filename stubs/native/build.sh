#!/bin/sh
# Builds the native stand-ins into $1 (target/native): libInfo3Util_cmccjl.so, libInfo2Util_cmccjl.so
# and libInfo.so, each from info_stubs.c with the values of stubs/keys.properties; libIncremSynLibrary.so
# from incremsyn.c with libbz2.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=$1
mkdir -p "$out"
value() { sed -n "s/^$1=//p" "$here/../keys.properties"; }
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
flags="-shared -fPIC -O2 -I$jdk/include -I$jdk/include/linux"
for lib in Info3Util_cmccjl Info2Util_cmccjl Info; do
  gcc $flags "-DDES_KEY=\"$(value des_key)\"" "-DSIGN_SALT=\"$(value sign_salt)\"" \
    "-DINFO_A=\"$(value info_a)\"" "-DINFO_B=\"$(value info_b)\"" -o "$out/lib$lib.so" "$here/info_stubs.c"
done
gcc $flags -o "$out/libIncremSynLibrary.so" "$here/incremsyn.c" -lbz2
