#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links the
# resources with Debian's aapt into R.java and target/app.ap_, and builds the stand-in native libraries.
set -euo pipefail
T="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar/x" "$T/generated-sources/r" "$T/native"

unpack() { # aar, destination of its classes
  local aar="$1" dest="$2" x="$T/aar/x/$(basename "$1" .aar)"
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"; touch "$x/.done"
  fi
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest"
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  return 0
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done
unzip -q -o "$T/glide/glide-androidx.jar" -d "$T/classes"

# resources: the app's first, then each AAR's; R for the app's packages and for each AAR whose code reads its own R
args=(-S src/main/res -A src/main/assets)
packages=com.app.jalibrary:com.zalrivia.commonui:com.dalvafen.juanplatform
for a in "$T"/aar/main/*.aar; do
  x="$T/aar/x/$(basename "$a" .aar)"
  [ -d "$x/res" ] && args+=(-S "$x/res")
  if [ -s "$x/R.txt" ] && [ -f "$x/classes.jar" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
    n=$(unzip -p "$x/classes.jar" | grep -ac "${pkg//.//}/R\\$" || true)
    [ "$n" -gt 0 ] && packages="$packages:$pkg"
  fi
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${args[@]}" --auto-add-overlay \
  -I "$FRAMEWORK" -F "$T/app.ap_" --extra-packages "$packages"
# the first commit holds com/lordara/connect/Manifest.java: keep that one
rm -f "$T/generated-sources/r/com/lordara/connect/Manifest.java"

# stand-in native libraries (stubs/native), one .so per C file
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  so="$T/native/lib$(basename "$c" .c).so"
  [ "$so" -nt "$c" ] || gcc -shared -fPIC -O1 -I"$JH/include" -I"$JH/include/linux" -o "$so" "$c"
done
