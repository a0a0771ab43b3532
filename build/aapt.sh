#!/usr/bin/env bash
# Packages src/main/AndroidManifest.xml and src/main/res with Debian's aapt into the apk that Robolectric
# reads, writes Robolectric's test_config.properties, and fails when an id that aapt assigns differs from
# the committed R.java.
# Usage: aapt.sh FRAMEWORK_RES_APK TARGET_DIR
set -eu
framework=$1 target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
manifest=$base/src/main/AndroidManifest.xml res=$base/src/main/res
apk=$target/resources.ap_ gen=$target/aapt-r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
aapt package -f -M "$manifest" -S "$res" -I "$framework" -F "$apk" -J "$gen" -m
# every id aapt gave must be the one R.java gives
gen_r=$gen/com/ixvaria/ebangunion/R.java
[ -f "$gen_r" ]
ids() { grep -o 'class [a-z]* \|int [A-Za-z0-9_]*=0x[0-9a-f]*' "$1" |
  awk '/^class/ {c=$2; next} {sub(/^int /, ""); print c "." $0}' | sort; }
diff_out=$(comm -23 <(ids "$gen_r") <(ids "$base/src/main/java/com/ixvaria/ebangunion/R.java"))
if [ -n "$diff_out" ]; then
  echo "aapt assigned ids that differ from R.java (pin them in res/values/public.xml):" >&2
  echo "$diff_out" >&2
  exit 1
fi
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=com.ixvaria.ebangunion
PROPS
