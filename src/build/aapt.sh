#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (the app's classes into target/classes, the test-only ones
# into AAR_DIR/test-classes) and runs aapt once over the app's res and theirs, making R.java for
# the app and each library, and resources.apk.
# Usage: aapt.sh BASEDIR AAR_DIR R_DIR TARGET_DIR
set -e
base=$1 aars=$2 r=$3 target=$4 res=() pkgs=()
for kind in main test; do
  classes=$target/classes
  [ $kind = test ] && classes=$aars/test-classes
  mkdir -p "$classes"
  for aar in "$aars/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    [ $kind = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
  done
done
mkdir -p "$r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$r" -F "$target/resources.apk"
