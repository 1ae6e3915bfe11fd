#!/usr/bin/env bash
# Links the app's resources with the AAR libraries' resources through Debian's aapt2, as AGP would:
#   - unpacks each AAR, puts its classes into the module's classes folder;
#   - compiles every res/ folder and links them against Android's framework-res.apk, with the app's
#     ids pinned to the values in the committed R.java (the resources take the manifest's package,
#     the app's id);
#   - writes the libraries' R classes (the app's own R is the committed R.java) and the file that
#     tells Robolectric where the linked resources and manifest are.
# Usage: link-resources.sh AAR_DIR APP_RES APP_MANIFEST APP_R_JAVA OUT_DIR
set -euo pipefail
aars=$1 app_res=$2 manifest=$3 app_r=$4 out=$5
framework=/usr/share/android-framework-res/framework-res.apk
pkg=com.rallevex.mobile_cleaner  # R and the classes; the manifest's package is the app's id

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
app_id=$(manifest_package "$manifest")

rm -rf "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/flat" "$out/classes" "$out/generated-sources/r"

overlays=() packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  if [ ! -d "$dir" ]; then  # unpacked and compiled once per clean build
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # android:lStar needs API 31; framework-res.apk is API 29. The attribute is put back into
      # the generated R below.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
      aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
    fi
  fi
  if [ -f "$out/flat/$name.zip" ]; then
    overlays+=(-R "$out/flat/$name.zip")
    packages+=("$(manifest_package "$dir/AndroidManifest.xml")")
  fi
done

aapt2 compile --dir "$app_res" -o "$out/flat/app.zip"

# Every id of the committed R.java keeps its value.
awk -v pkg="$app_id" '
  /static final class/ { type = $5 }
  /static final int / { name = $5; val = $7; sub(/;/, "", val)
    if (type == "style") gsub(/_/, ".", name)
    print pkg ":" type "/" name " = " val }' "$app_r" > "$out/stable-ids.txt"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -o "$out/app.ap_" -I "$framework" --manifest "$manifest" --auto-add-overlay \
  --stable-ids "$out/stable-ids.txt" "${overlays[@]}" "$out/flat/app.zip" \
  --java "$out/generated-sources/r" --extra-packages "$extra" --no-version-vectors
rm -rf "$out/generated-sources/r/${app_id//.//}"

# Puts android:lStar (0x01010647) back into each ColorStateListItem styleable.
python3 - "$out/generated-sources/r" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).rglob('R.java'):
    src = f.read_text()
    m = re.search(r'(int\[\] ColorStateListItem=\{)([^}]*)\}', src)
    if not m or '0x01010647' in m.group(2):
        continue
    vals = [v.strip() for v in m.group(2).split(',') if v.strip()]
    pos = sorted(vals + ['0x01010647'], key=lambda v: int(v, 16)).index('0x01010647')
    src = src[:m.start(2)] + ' ' + ', '.join(vals[:pos] + ['0x01010647'] + vals[pos:]) + ' ' + src[m.end(2):]
    def shift(k):
        i = int(k.group(2))
        return k.group(1) + str(i + 1 if i >= pos else i)
    src = re.sub(r'(int ColorStateListItem_\w+=)(\d+)', shift, src)
    src = src.replace('int ColorStateListItem_alpha=',
                      'int ColorStateListItem_android_lStar=%d;\n    public static final int ColorStateListItem_alpha=' % pos, 1)
    f.write_text(src)
PY

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$manifest")
android_resource_apk=$(realpath "$out/app.ap_")
android_custom_package=$pkg
PROPS
