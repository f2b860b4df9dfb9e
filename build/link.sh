#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): Maven puts no AAR on a class path, so this unpacks
# the AARs copied to target/aar, puts their classes into target/classes (test-only ones into
# target/test-classes), links the app's and the libraries' resources with aapt into R.java and
# target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar/unpacked"
mkdir -p "$t/aar/unpacked" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"
res=() pkgs=()
for kind in main test; do
  dest=$t/classes; [ $kind = test ] && dest=$t/test-classes
  for aar in "$t"/aar/$kind/*.aar; do
    d=$t/aar/unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    [ $kind = main ] || continue
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
    [ -d "$d/res" ] || continue
    # aapt 10 (API 29) rejects some library resources: drop -v30+ folders and rewrite the rest.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A "$t/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.valrotia.superlottoplusgenerator
PROPS
