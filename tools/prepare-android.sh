#!/bin/bash
# Unpack AARs, merge their classes into target/classes, run aapt v1, write Robolectric test_config.properties.
set -euo pipefail
BASE=${1:-.}; cd "$BASE"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# packages whose R classes are committed as source (ids pinned by res/values/public.xml)
SKIP_R="androidx.cardview androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate"
rm -rf $T/aars $T/generated-sources/aapt; mkdir -p $T/aars $T/classes $T/generated-sources/aapt
RES_ARGS=(); PKGS=(); ASSET_ARGS=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  unzip -qq -o "$f" -d "$d"
  # aapt v1 compatibility: <id name=".."/> -> <item type="id" ../>; no format= on android: attrs in styleables
  if [ -d "$d/res" ]; then
    # drop resource dirs qualified for API 30+ (they use attrs/colors that the API 29 framework lacks)
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  fi
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case " $SKIP_R " in *" $pkg "*) ;; *) PKGS+=("$pkg");; esac
  fi
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
done
# aapt v1 needs ids referenced as @id/x (forward references in layouts) to exist beforehand
GEN=$T/aapt-res; rm -rf $GEN; mkdir -p $GEN/values
{ echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' src/main/res $T/aars/*/res --include='*.xml' | sed 's#@id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > $GEN/values/aapt_ids.xml
RES_ARGS=(-S $GEN -S src/main/res "${RES_ARGS[@]}")
# Pin ids: every resource that a committed R class (SKIP_R packages) names keeps its committed id
# (<public> in a generated public.xml). aapt v1 aborts with "First type is not attr!" when type slot 1
# holds any type other than attr, so every other type is pinned too (one public entry each) to free
# type ids, leaving type id 0x01 empty.
P1=$T/aapt-pass1; rm -rf $P1; mkdir -p $P1
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -I $FRAMEWORK -J $P1
PASS1_R=$(find $P1 -name R.java)
PUB=$GEN/values/public.xml
{ echo '<resources>'
  for pkg in $SKIP_R; do
    f=src/main/java/${pkg//.//}/R.java; [ -f "$f" ] || continue
    awk '/public static final class/ {c=$5} /public static final int [A-Za-z0-9_]+ = [0-9]+;/ && c!="styleable" {gsub(";","",$7); print c, $5, $7}' "$f"
  done | sort -u | while read -r type name dec; do
    [ "$type" = style ] && name=${name//_/.}
    printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$dec"
  done > $T/pins.txt
  cat $T/pins.txt
  used=" $(sed -n 's/.*id="0x7f\(..\).*/\1/p' $T/pins.txt | sort -u | tr '\n' ' ')"
  pinned_types=" $(sed -n 's/.*type="\([a-z]*\)".*/\1/p' $T/pins.txt | sort -u | tr '\n' ' ')"
  next=2
  for type in $(sed -n 's/.*public static final class \([a-z]*\) {.*/\1/p' $PASS1_R | grep -vx styleable | sort); do
    case "$pinned_types" in *" $type "*) continue;; esac
    while case "$used" in *" $(printf %02x $next) "*) true;; *) false;; esac; do next=$((next+1)); done
    name=$(awk -v t="$type" '$0 ~ "public static final class "t" \\{" {f=1; next} f && /public static final int/ {split($5,a,"="); print a[1]; exit}' $PASS1_R)
    printf '  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$type" "$name" "$next"
    used="$used$(printf %02x $next) "
  done
  echo '</resources>'; } > $PUB
# Minimal manifest merge: copy each AAR's <application> children (providers such as Picasso's,
# activities, meta-data) into the app manifest; ${applicationId} -> app package.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
MANIFEST=$T/AndroidManifest.xml
for d in $T/aars/*/; do
  awk '/<application/ { if ($0 ~ /\/>/) next; intag=1 }
       intag { if ($0 ~ />/) { intag=0; inapp=1 }; next }
       /<\/application>/ { inapp=0 }
       inapp { print }' "$d/AndroidManifest.xml"
done | sed "s/\${applicationId}/$APP_PKG/g" > $T/aar-application-children.xml
awk -v f=$T/aar-application-children.xml '/<\/application>/ { while ((getline l < f) > 0) print l } { print }' \
  src/main/AndroidManifest.xml > $MANIFEST
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $MANIFEST "${RES_ARGS[@]}" \
  -I $FRAMEWORK --min-sdk-version 24 --target-sdk-version 34 \
  --extra-packages "$EXTRA" -J $T/generated-sources/aapt -F $T/resources.ap_ "${ASSET_ARGS[@]}"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$MANIFEST
PROPS
# copy-dependencies never deletes: drop the copies so a version change cannot leave a stale AAR behind
rm -rf $T/aar-files
