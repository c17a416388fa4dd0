#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that copy-dependencies put in target/aar, puts
# their classes on the class path (Robolectric's androidx.test ones on the test one), and has aapt make R
# and the resource package that Robolectric loads (test_config.properties points it there).
set -euo pipefail
t=$PWD/target
res=()
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  dest=$t/classes
  [[ $(basename "$d") == androidx.* ]] && dest=$t/test-classes
  mkdir -p "$dest" && (cd "$dest" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:com.melnykov.fab \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
