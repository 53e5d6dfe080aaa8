#!/usr/bin/env bash
# Unpacks the Android libraries (classes into target/classes, res for aapt), then compiles
# src/main/res with Debian's aapt into target/app.ap_ and the libraries' R classes.
# Usage: bash build/resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
rm -rf $t/libs $t/generated-sources/aapt
mkdir -p $t/libs $t/classes $t/test-classes $t/generated-sources/aapt $t/tmp
res=() packages=()
for aar in $t/aar/*.aar; do
  lib=$t/libs/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$lib"
  case $(basename "$aar") in
    monitor-*|espresso-*) into=$t/test-classes ;;
    *) into=$t/classes ;;
  esac
  [ -f "$lib/classes.jar" ] && unzip -q -o "$lib/classes.jar" -d "$into"
  if [ -d "$lib/res" ] && [ "$into" = $t/classes ]; then
    # aapt1 rejects what newer tools accept; rewrite it in the unpacked copy.
    find "$lib/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$lib/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$lib/res")
  fi
  if [ -s "$lib/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
  fi
done
# aapt1 knows the framework of API 29, which lacks android:dataExtractionRules (API 31).
sed '/android:dataExtractionRules/d' src/main/AndroidManifest.xml > $t/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $t/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/aapt -F $t/app.ap_
# The project's own R.java (src/main/java) is the one compiled.
rm $t/generated-sources/aapt/com/garririx/R.java
