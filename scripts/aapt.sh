#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts each AAR's classes.jar on the class path,
# makes R for the app and each library with Debian's aapt, packs the resource APK and writes
# Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

resdirs=() packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}/
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  dest=$target/classes
  # androidx.test:monitor and espresso-idling-resource come with Robolectric, for the tests alone
  case "$aar" in */monitor/|*/espresso-idling-resource/) dest=$target/test-classes ;; esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest" -x 'META-INF/*'
  [ "$dest" = "$target/classes" ] || continue
  [ -d "$aar/res" ] && resdirs+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=wpsoft.id.kalkul
PROPS
