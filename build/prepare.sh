#!/bin/bash
# Prepares the Android part of the Maven build (run by exec-maven-plugin at generate-sources):
#  1. puts the classes of each unpacked AAR (target/aars) where javac, kotlinc and surefire see them,
#     unpacked from target/aar-files (copied there by maven-dependency-plugin),
#     and mends the three things in their res/ that Debian's aapt rejects;
#  2. links the resources with Debian's aapt: R for the app and every library package, and the
#     resource apk that Robolectric loads, which target/test-classes/com/android/tools/test_config.properties names.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

packages=()
extra_res=()
for file in "$T"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar=$T/aars/$name
  if [ ! -f "$aar/.prepared" ]; then
    rm -rf "$aar"; mkdir -p "$aar"; unzip -qo "$file" -d "$aar"
    case "$name" in
      monitor*|espresso*) dest=$T/test-classes ;;
      *) dest=$T/classes ;;
    esac
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest"
    if [ -d "$aar/res" ]; then
      find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$aar/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$aar/.prepared"
  fi
  case "$name" in monitor*|espresso*) continue ;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    extra_res+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# R classes named by the code beside the app's own: app.R (bindings), com.gitlab.dorleria.pdfreader.R, com.artifex.mupdfdemo.R
packages+=(app com.gitlab.dorleria.pdfreader com.artifex.mupdfdemo)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --custom-package com.briteto.pdfreader \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${extra_res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.briteto.pdfreader
EOF
