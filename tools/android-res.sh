#!/usr/bin/env bash
# Android resource step for a Maven build without Gradle or the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has written
# target/android/aars-main.txt (runtime-scope AARs) and aars-all.txt (all AARs, test scope too),
# both ':'-separated .aar paths in POM order.
#   1. unzip each AAR into target/android/aar/<groupId>.<artifactId>-<version>/, make its res aapt(v1)-readable
#   2. classes.jar + libs/*.jar of main AARs -> target/classes, of test-only AARs -> target/test-classes
#      (that is how Maven's compile and test class paths get them)
#   3. aapt links the app's res + every AAR's res (app first, then POM order = overlay precedence)
#      against the framework -> target/android/resources.ap_ (Robolectric's android_resource_apk),
#      the app's R.java and R.txt (all symbols)
#   4. R.java for every AAR package, holding the symbols listed in that AAR's R.txt with the app's ids
#      (what the Android Gradle plugin does; far less to compile than aapt --extra-packages)
# usage: android-res.sh <project.build.directory> <framework jar/apk for aapt -I> <src/main> <local repo>
set -euo pipefail
target=$1 framework=$2 main=$3 repo=${4%/}
out=$target/android
AAPT=${AAPT:-aapt}
mkdir -p "$out/aar" "$target/classes" "$target/test-classes"

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t main_aars < <(list "$out/aars-main.txt")
mapfile -t all_aars < <(list "$out/aars-all.txt")

unz() { # zip dest
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# AARs are built with aapt2, whose resource syntax aapt (v1) partly rejects. Rewrite the unpacked
# copies without dropping anything (same resources, same values, same R fields):
#   <id name="x"/>                           -> <item type="id" name="x"/>
#   <attr format="float" name="android:a"/>  -> <attr name="android:a"/>   (framework attrs have their format)
#   <dimen name="x">30%</dimen>              -> <item name="x" type="dimen">30%</item>
#   <macro name="m">v</macro>                -> moved to <aar>/.macros; every @macro/m is replaced by v later
aapt1_compat() { # aar-dir
  local f
  [[ -d $1/res ]] || return 0
  : > "$1/.macros"
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | while IFS= read -r -d '' f; do
    grep -q -E '<id |<attr [^>]*name="android:|%</dimen>|<macro ' "$f" || continue
    sed -n -E 's#^[[:space:]]*<macro name="([^"]+)">([^<]*)</macro>[[:space:]]*$#\1\t\2#p' "$f" >> "$1/.macros"
    sed -i -E \
      -e 's#<id( name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g' \
      -e 's#<id( name="[^"]*")[[:space:]]*>[^<]*</id>#<item type="id"\1/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
      -e '/^[[:space:]]*<macro name="[^"]+">[^<]*<\/macro>[[:space:]]*$/d' \
      "$f"
    if grep -q '<macro ' "$f"; then echo "android-res: <macro> not on one line in $f" >&2; exit 1; fi
  done
}

# Replace @macro/name (aapt2 compile-time aliases) by their values in every AAR's res files.
expand_macros() { # aar-dirs...
  local defs=$out/macros.tsv d
  for d in "$@"; do [[ -f $d/.macros ]] && cat "$d/.macros"; done > "$defs"
  [[ -s $defs ]] || return 0
  # resolve macros whose value is another macro, then turn each into a sed substitution
  awk -F'\t' '{ v[$1] = $2 } END { for (k in v) { x = v[k]; n = 0
      while (x ~ /^@macro\// && n++ < 20) x = v[substr(x, 8)]
      print k "\t" x } }' "$defs" > "$defs.resolved"
  if grep -vqE $'^[A-Za-z0-9_]+\t' "$defs.resolved"; then
    echo "android-res: unexpected macro name in $defs" >&2; exit 1
  fi
  sed -E -e 's/[\\&]/\\&/g' \
      -e 's/^([A-Za-z0-9_]+)\t(.*)$/s\x01@macro\/\1([^A-Za-z0-9_]|$)\x01\2\\1\x01g/' \
      "$defs.resolved" > "$out/macros.sed"
  for d in "$@"; do
    [[ -d $d/res ]] || continue
    { grep -rlZ --include='*.xml' '@macro/' "$d/res" || true; } | xargs -0 -r sed -i -E -f "$out/macros.sed"
    if grep -rq --include='*.xml' '@macro/' "$d/res"; then
      echo "android-res: unresolved @macro/ in $d/res" >&2; exit 1
    fi
  done
}

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }

unpack() { # aar -> prints its directory; unzips again when the .aar or this script is newer
  local d rel
  rel=${1#"$repo"/}                       # group/path/artifact/version/artifact-version.aar
  if [[ $rel != "$1" ]]; then
    rel=$(dirname "$(dirname "$(dirname "$rel")")"); d=$out/aar/${rel//\//.}.$(basename "$1" .aar)
  else
    d=$out/aar/$(basename "$1" .aar)
  fi
  if [[ ! -e $d/.unpacked || $1 -nt $d/.unpacked || $0 -nt $d/.unpacked ]]; then
    rm -rf "$d"; mkdir -p "$d"; unz "$1" "$d"
    aapt1_compat "$d"
    touch "$d/.unpacked"
  fi
  echo "$d"
}

add_classes() { # aar-dir dest-classes-dir
  local stamp j
  stamp=$2/.aar/$(basename "$1")
  [[ -e $stamp && ! $1/.unpacked -nt $stamp ]] && return 0
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [[ -f $j ]] && unz "$j" "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  mkdir -p "$2/.aar"; touch "$stamp"
}

is_main() { local m; for m in "${main_aars[@]}"; do [[ $m == "$1" ]] && return 0; done; return 1; }

dirs=()
for aar in "${main_aars[@]}"; do d=$(unpack "$aar"); add_classes "$d" "$target/classes"; dirs+=("$d"); done
for aar in "${all_aars[@]}"; do
  is_main "$aar" && continue
  d=$(unpack "$aar"); add_classes "$d" "$target/test-classes"; dirs+=("$d")
done
expand_macros "${dirs[@]}"

res_args=(-S "$main/res")
asset_args=()
[[ -d $main/assets ]] && asset_args+=(-A "$main/assets")
for d in "${dirs[@]}"; do
  [[ -d $d/res ]] && res_args+=(-S "$d/res")
  [[ -d $d/assets ]] && asset_args+=(-A "$d/assets")
done

# aapt2 lets a layout say @id/x before any @+id/x declares it; aapt (v1) does not. Declare every
# @+id/ name of the app and the AARs up front in one values file (same ids, nothing added to R
# that the layouts would not add anyway); it goes last, so it overrides nothing.
ids=$out/ids-res
mkdir -p "$ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for r in "${res_args[@]}"; do [[ $r == -S ]] || grep -rhoE '@\+id/[A-Za-z_][A-Za-z0-9_.]*' "$r" || true; done |
    sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/values/aapt1_ids.xml.tmp"
if ! cmp -s "$ids/values/aapt1_ids.xml.tmp" "$ids/values/aapt1_ids.xml"; then
  mv -f "$ids/values/aapt1_ids.xml.tmp" "$ids/values/aapt1_ids.xml"
else
  rm -f "$ids/values/aapt1_ids.xml.tmp"
fi
res_args+=(-S "$ids")

apk=$out/resources.ap_
if [[ -f $apk && -d $out/gen ]] && [[ -z $(find "$main/AndroidManifest.xml" "$main/res" "$out/aars-all.txt" \
      "$framework" "$0" $([[ -d $main/assets ]] && echo "$main/assets") -newer "$apk" -print -quit) ]]; then
  echo "android-res: resources up to date ($apk)"
  exit 0
fi

rm -rf "$out/gen" "$out/symbols"; mkdir -p "$out/gen" "$out/symbols"
cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
     -M "$main/AndroidManifest.xml" -I "$framework"
     "${res_args[@]}" "${asset_args[@]}"
     -J "$out/gen" --output-text-symbols "$out/symbols" -F "$apk.tmp")
printf '%q ' "${cmd[@]}" > "$out/aapt-command.txt"; echo >> "$out/aapt-command.txt"
echo "android-res: aapt links app + ${#dirs[@]} AARs"
"${cmd[@]}" 2> >(grep -v 'has no default translation' >&2)

# R.java per library package: that AAR's R.txt names, the ids aapt just assigned (symbols/R.txt).
app_package=$(manifest_package "$main/AndroidManifest.xml")
declare -A rtxt=()
for d in "${dirs[@]}"; do
  [[ -s $d/R.txt ]] || continue
  p=$(manifest_package "$d/AndroidManifest.xml")
  if [[ -z $p ]]; then echo "android-res: no package in $d/AndroidManifest.xml, no R for it" >&2; continue; fi
  [[ $p == "$app_package" ]] || rtxt[$p]+="$d/R.txt "
done
missing=0
for p in "${!rtxt[@]}"; do
  mkdir -p "$out/gen/${p//.//}"
  # shellcheck disable=SC2086
  sort -u ${rtxt[$p]} | awk -v pkg="$p" -v miss="$out/symbols/missing-$p.txt" '
    FNR == NR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      delete want[$2 " " $3]
      type = $2; val = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      if (!(type in body)) types[++nt] = type
      body[type] = body[type] "    public static final " $1 " " $3 " = " val ";\n"
    }
    END {
      printf "package %s;\n\n/** Generated by tools/android-res.sh from the AAR R.txt. */\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
      print "}"
      for (k in want) print k > miss
    }' - "$out/symbols/R.txt" > "$out/gen/${p//.//}/R.java"
  if [[ -s $out/symbols/missing-$p.txt ]]; then
    missing=$((missing + $(wc -l < "$out/symbols/missing-$p.txt")))
  fi
done
echo "android-res: R.java for ${#rtxt[@]} library packages + app ($missing R.txt names not in the linked table)"
mv -f "$apk.tmp" "$apk"
