#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml); can also be run by hand with the
# same environment variables. Needs: aapt + android-framework-res (Debian), unzip, sed, sort.
#
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes)
#  3. patches two aapt2-only constructs in library values XML that aapt v1 rejects
#  4. runs aapt v1 once: R.java for the app package and for every AAR package that has symbols
#     (final constants), and the binary resource APK that Robolectric loads
#  5. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail

: "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${APP_MANIFEST:?}" "${APP_RES:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_ASSETS=${APP_ASSETS:-}
AAPT=${AAPT:-aapt}

AAR_FILES=$BUILD_DIR/aar-files     # filled by maven-dependency-plugin (copy-dependencies)
AAR_DIR=$BUILD_DIR/aar             # unpacked AARs
GEN_DIR=$BUILD_DIR/generated-sources/aapt
CFG_DIR=$BUILD_DIR/generated-test-resources/robolectric/com/android/tools
RES_APK=$BUILD_DIR/resources.ap_

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# $1 = main|test, $2 = where the classes go
unpack() {
  local kind=$1 classes=$2 f n d j
  rm -rf "${AAR_DIR:?}/$kind"; mkdir -p "$AAR_DIR/$kind" "$classes"
  for f in "$AAR_FILES/$kind"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$AAR_DIR/$kind/$n
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$classes" -x 'META-INF/*' 2> >(grep -v 'excluded filename not matched' >&2)
    done
  done
  # consume the copies: a later build copies again, so a removed/changed AAR never lingers
  rm -rf "${AAR_FILES:?}/$kind"
}
unpack main "$CLASSES_DIR"
unpack test "$TEST_CLASSES_DIR"

# aapt v1 does not know two aapt2-isms found in current AndroidX values XML:
#   <id name="x"/>                                  -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/>  (redefinition error)
find "$AAR_DIR/main" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
# aapt v1 wants "@+id/" at the first use of an id in a layout; some libraries (PictureSelector) refer forward with "@id/"
find "$AAR_DIR/main" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(manifest_package "$APP_MANIFEST")

# app res first (it wins), then the libraries; an AAR gets an R class when its R.txt lists symbols
RES_ARGS=(-S "$APP_RES")
# the sources import an R from these packages too (their own modules and SDKs, whose resources are the app's):
# each gets a copy of the one merged R
PKGS=(com.obbetia.view cn.jpush.client.android com.tencent.ocr.sdk com.airbnb.lottie com.luck.picture.lib)
for d in "$AAR_DIR"/main/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "${d%/}/res")
  if [ -s "$d/R.txt" ]; then PKGS+=("$(manifest_package "$d/AndroidManifest.xml")"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v -x -F "$APP_PKG" | sort -u | paste -s -d: -)
ASSET_ARGS=()
[ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$CFG_DIR"
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$APP_MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -I "$FRAMEWORK_RES"
  -J "$GEN_DIR" ${EXTRA:+--extra-packages "$EXTRA"}
  -F "$RES_APK")
printf '%q ' "${AAPT_CMD[@]}" > "$BUILD_DIR/aapt-command.txt"; echo >> "$BUILD_DIR/aapt-command.txt"
"${AAPT_CMD[@]}" || { echo "android-res.sh: aapt failed; command in $BUILD_DIR/aapt-command.txt" >&2; exit 1; }

cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$APP_MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(ls "$AAR_DIR/main" | wc -l) main AARs, $(ls "$AAR_DIR/test" | wc -l) test AARs, R for $APP_PKG + ${#PKGS[@]} library packages"
