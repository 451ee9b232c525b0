#!/bin/bash
# Makes the R classes of the app, of its subpackages that use a bare R, and of every library, with one run of
# Debian's aapt over src/main/res and every AAR's res (so each id matches the one resource table), and that table
# (resources.ap_) for Robolectric.  Usage: aapt.sh TARGET_DIR SRC_OUT_DIR
set -e
T=$1; OUT=$2; BASE=$(cd "$(dirname "$0")/.." && pwd)
W=$T/aapt/work; rm -rf "$W"; mkdir -p "$W" "$OUT" "$T/aapt/assets"
# the app's own assets (src/main/assets): packed into resources.ap_, where Robolectric's resource table reads them
cp -r "$BASE/src/main/assets/." "$T/aapt/assets/" 2>/dev/null || true
args=(); pk=()
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar)
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$W/$n" 2>/dev/null || true
  [ -d "$W/$n/res" ] || continue
  args+=(-S "$W/$n/res"); pk+=("$(grep -o 'package="[^"]*"' "$W/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# the app's own packages whose files use a bare R
while read -r p; do [ -n "$p" ] && pk+=("com.welvotix.sequispro.android${p}"); done < "$BASE/buildtools/r-packages.txt"
python3 "$BASE/buildtools/aapt1-fix.py" "$W"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${args[@]}" \
  --extra-packages "$(printf '%s\n' "${pk[@]}" | sort -u | paste -sd:)" \
  -A "$T/aapt/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$OUT" -F "$T/aapt/resources.ap_" > "$T/aapt/aapt.log" 2>&1 \
  || { cat "$T/aapt/aapt.log"; exit 1; }
python3 "$BASE/buildtools/aapt1-fix.py" --r "$OUT"
