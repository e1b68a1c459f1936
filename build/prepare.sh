#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs Maven copied into target/aars,
# puts their classes on the class path, and has aapt make R.java and the resource table.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r

unpack() { # aar-file dest-classes
  local aar=$1 out=$T/aar/$(basename "$1" .aar)
  if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"; unzip -qo "$aar" -d "$out"
    touch "$out/.done"
  fi
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$2"
  for j in "$out"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-aar-classes; done
# SmartRefresh 2.x is compiled against the support library: point it at AndroidX.
[ -d $T/classes/com/scwang ] && python3 build/jetify.py $T/classes/com/scwang
[ -d $T/classes/com/alibaba/android/arouter ] && python3 build/jetify.py $T/classes/com/alibaba/android/arouter

# Resources: the app's own res first, then each AAR's (copied, with what aapt1 cannot read dropped).
args=(-S src/main/res)
pkgs=com.fenvolin.webview:com.fenvolin.buslineplan:com.fenvolin.usercenter:com.fenvolin.code:com.fenvolin.common:com.fenvolin.rights:org.bridato.zyhmetrosdk:org.bridato.gzmetrosdk:com.melrerex.gzmetrolite:com.ralterix.lib:com.brinevik.android.widget.keyboard
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs=$pkgs:$p
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r=$T/aar-res/$(basename "$a" .aar)
    if [ ! -d "$r" ]; then
      mkdir -p "$r"; cp -r "$d/res/." "$r/"
      find "$r" -name '*.xml' -print0 | xargs -0 sed -i -E \
        -e '/<item name="android:lStar"|android:lStar=/d' -e 's/ android:lStar="[^"]*"//g' \
        -e 's/<attr format="[a-z|]*" name="(android:[A-Za-z]*)"/<attr name="\1"/' \
        -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' -e 's/"@id\//"@+id\//g' -e 's/<macro /<string /; s/<\/macro>/<\/string>/'
      rm -rf "$r"/*-v3[1-9] "$r"/*-v3[1-9]-*
    fi
    args+=(-S "$r")
  fi
done
mkdir -p src/main/assets
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  --output-text-symbols $T \
  -M src/main/AndroidManifest.xml "${args[@]}" -A src/main/assets -I "$FRAMEWORK" \
  -J $T/generated-sources/r -F $T/resources.ap_
# Every other package's R extends the app's R class by class: static fields are inherited.
R=$T/generated-sources/r/com/fenvolin/xiansubway/R.java
sed -i 's/public static final class/public static class/' $R
types=$(sed -n 's/^ *public static class \([a-z]*\) {/\1/p' $R)
for p in ${pkgs//:/ }; do
  d=$T/generated-sources/r/${p//.//}; mkdir -p $d
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.fenvolin.xiansubway.R.$t {}"; done
    echo "}"; } > $d/R.java
done
mkdir -p $T/test-aar-classes/com/android/tools
cat > $T/test-aar-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fenvolin.xiansubway
P
