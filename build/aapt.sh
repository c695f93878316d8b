#!/usr/bin/env bash
# Makes R (for every package that the sources import it from) and the resource table that
# Robolectric reads, with Debian's aapt against the framework-res.apk given as $1.
set -eu
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
out=target
manifest=src/main/AndroidManifest.xml
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $manifest | head -n 1)
extra=$( { grep -rhoE '^import [a-z][A-Za-z0-9_.]*\.R;' src/main/java stubs 2>/dev/null | sed -E 's/^import (.*)\.R;/\1/';
           grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z][A-Za-z0-9_]*)+\.R\.[a-z]+\.' src/main/java stubs 2>/dev/null | sed -E 's/\.R\..*//'; } \
         | grep -v -x -e android -e "$package" | sort -u | paste -sd: -)
mkdir -p $out/generated-sources/r $out/robolectric-config/com/android/tools
aapt package -f -m --auto-add-overlay -M $manifest -S src/main/res -I "$framework" \
    -J $out/generated-sources/r ${extra:+--extra-packages "$extra"} -F $out/app.ap_
cat > $out/robolectric-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$out/app.ap_
android_merged_manifest=$PWD/$manifest
android_custom_package=$package
PROPS
