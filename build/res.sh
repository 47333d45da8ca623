#!/bin/bash
# 解包 AAR（classes.jar 进 target/classes，res/ 交给 aapt），用 aapt 链接资源，生成 R 和资源包，写 Robolectric 的 test_config.properties
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/gen target/test-classes/com/android/tools
S=(); P=(butterknife)
for a in target/aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")")
  fi
  [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../aars/$(basename "$d")/classes.jar")
  if [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && S+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$p" != butterknife ] && [ "$p" != androidx.work.ktx ] && P+=("$p")
  fi
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m -J target/gen -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.WellaRel.YuTang
P
