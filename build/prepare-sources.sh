#!/usr/bin/env bash
# Copies the app's sources (src/main/java) and the library stand-ins (stubs/lib) into
# target/app-src, less the paths listed in build/excluded-sources.txt; kotlinc and javac
# compile target/app-src (plus R.java from build/aapt.sh).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/app-src
rm -rf "$out"; mkdir -p "$out"

declare -A files=(); dirs=()
while IFS= read -r line || [ -n "$line" ]; do
  line="${line%%#*}"                                    # strip comments
  line="${line#"${line%%[![:space:]]*}"}"; line="${line%"${line##*[![:space:]]}"}"   # trim
  [ -z "$line" ] && continue
  if [[ "$line" == */ ]]; then dirs+=("$line"); else files["$line"]=1; fi
done < build/excluded-sources.txt

kept=0; left=0
for root in src/main/java stubs/lib; do
  [ -d "$root" ] || continue
  while IFS= read -r -d '' f; do
    skip=; [ -n "${files[$f]:-}" ] && skip=1
    for d in "${dirs[@]}"; do [[ "$f" == "$d"* ]] && skip=1 && break; done
    if [ -n "$skip" ]; then left=$((left+1)); continue; fi
    rel="${f#$root/}"
    if [ -e "$out/$rel" ]; then echo "prepare-sources: $rel is in both src/main/java and stubs/lib" >&2; exit 1; fi
    mkdir -p "$out/$(dirname "$rel")"; cp "$f" "$out/$rel"; kept=$((kept+1))
  done < <(find "$root" -type f \( -name '*.kt' -o -name '*.java' \) -print0 | sort -z)
done
for f in "${!files[@]}"; do [ -e "$f" ] || echo "prepare-sources: warning: listed $f does not exist" >&2; done
echo "prepare-sources: $kept source files in $out, $left left out by build/excluded-sources.txt"
