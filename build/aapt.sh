#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (target/aar/main, target/aar/all),
# puts their classes into target/classes (test-only ones into target/test-classes), then runs
# aapt over the app's and the AARs' resources: R.java for every package lands in
# target/generated-sources/aapt, the resource apk in target/app.apk, and Robolectric's
# com/android/tools/test_config.properties in target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
root="$(pwd)"; T="$root/target"
FW=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.midaria.mobile
# R packages that the app's code imports besides its own and the AARs'
EXTRA="com.hjq.demo:com.midaria.calculatortools:com.midaria.devicetools:com.evvilio.msdialog:com.hjq.widget:calc.module.res:com.hjq.bar"
MANIFEST=src/main/AndroidManifest.xml

if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  echo "aapt.sh: installing aapt, android-framework-res and unzip"
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q aapt android-framework-res unzip >/dev/null \
    || { apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res unzip >/dev/null; }
fi
[ -f "$MANIFEST" ] || { echo "aapt.sh: $MANIFEST is missing" >&2; exit 1; }

X="$T/aar-x"; rm -rf "$X"; mkdir -p "$X" "$T/classes" "$T/test-classes"
resdirs=(); pkgs="$EXTRA"
for aar in "$T"/aar/all/*.aar; do
  [ -e "$aar" ] || continue
  name="$(basename "$aar" .aar)"; d="$X/$name"
  unzip -qo "$aar" -d "$d"
  if [ -e "$T/aar/main/$name.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  # resources of main-scope AARs go to aapt, with the two fixes this aapt needs
  if [ "$out" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    { grep -rlZ 'android:lStar' "$d/res" || true; } | xargs -0r sed -i -E 's#android:lStar="[^"]*"##g'
    # no format on a redefined android: attr (constraintlayout); a % dimen is a fraction; <macro> (material) is aapt2-only: inline it
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    if grep -rqs '<macro ' "$d/res"; then
      find "$d/res" -path '*/values*/*.xml' -exec perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' {} + > "$d/macros.tsv"
      M="$d/macros.tsv" find "$d/res" -name '*.xml' -exec perl -i -pe 'BEGIN { open F, "<", $ENV{M}; while (<F>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
        s#\s*<macro name="[^"]+">[^<]*</macro>##g; for my $i (1..3) { s#\@macro/([\w.]+)#$m{$1} // "\@macro/$1"#ge }' {} +
    fi
    # this aapt wants @+id where a layout names an id before it is declared
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # Debian's framework-res.apk is API 29: drop folders for API 30 and later (-v30, -v31, ...)
    find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    resdirs+=(-S "$d/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && pkgs="$pkgs:$pkg"
  fi
done

# a module-info.class or multi-release part in a class folder would confuse javac and kotlinc
rm -rf "$T"/classes/module-info.class "$T"/classes/META-INF/versions "$T"/test-classes/module-info.class "$T"/test-classes/META-INF/versions

gen="$T/generated-sources/aapt"; rm -rf "$gen"; mkdir -p "$gen"
args=(package -f -m --auto-add-overlay -I "$FW" -M "$MANIFEST")
[ -d src/main/res ] && args+=(-S src/main/res)
[ -d stubs/res ] && args+=(-S stubs/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
pkgs="$(echo "$pkgs" | tr ':' '\n' | awk 'NF && !seen[$0]++' | paste -sd:)"
aapt "${args[@]}" "${resdirs[@]}" -J "$gen" -F "$T/app.apk" --extra-packages "$pkgs"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.apk
android_merged_manifest=$root/$MANIFEST
android_custom_package=$APP_PACKAGE
PROPS
echo "aapt.sh: R for $(find "$gen" -name R.java | wc -l) packages in $gen, apk $T/app.apk"
