#!/usr/bin/env bash
# Android glue for the plain-Maven build (no Gradle, no Android SDK).
#   tools/android.sh fetch   run BEFORE mvn (again whenever pom dependencies change; cheap otherwise):
#       collects Maven's dependency graph (POMs only), downloads+extracts every AAR into
#       .android-deps/aar/, and writes empty placeholder jars into .android-deps/repo/ for AAR-only
#       artifacts that POMs reference without <type>aar</type> (Gradle-published POMs do that a lot).
#   tools/android.sh gen     run BY Maven (generate-sources): puts AAR classes.jar (+libs/*.jar) into
#       target/classes or target/test-classes, runs aapt (R.java + resources apk), and writes Robolectric's
#       com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
D=$BASE/.android-deps
M2=${M2_REPO:-$HOME/.m2/repository}
# aapt -I: framework resources of API 34, taken from Robolectric's android-all 14 jar. Debian's framework-res.apk
# (API 29) lacks android:lStar (API 31) used by androidx.core; android-all 15's resources.arsc uses a table
# encoding aapt v1 cannot read. Override with FRAMEWORK_RES=/path/to/framework-res.apk.
FRAMEWORK_ALL=${FRAMEWORK_ALL:-org.robolectric:android-all:14-robolectric-10818077}

fetch() {
  command -v aapt >/dev/null || { apt-get update -qq && apt-get install -y -qq aapt >/dev/null; }
  mkdir -p "$D/aar" "$D/repo"
  python3 "$BASE/tools/gen-pins.py"
  if [ ! -f "$D/framework/framework-res.apk" ]; then
    mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:unpack -Dartifact="$FRAMEWORK_ALL" \
        -Dmdep.unpack.includes=resources.arsc,AndroidManifest.xml -DoutputDirectory="$D/framework"
    (cd "$D/framework" && jar cfM0 framework-res.apk resources.arsc AndroidManifest.xml && rm resources.arsc AndroidManifest.xml)
  fi
  # verbose tree = every requested version (for the upper-bound check); POMs only, no jars needed
  mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -Dverbose=true \
      -DoutputType=tgf -DoutputFile="$D/deps.tgf"
  # "g:a:type[:classifier]:v:scope winner|loser"
  awk '/^#/{exit} NR>1{ w = ($2 ~ /^\(/) ? "loser" : "winner"; if ($0 ~ /omitted for duplicate/) w="dup";
       c=$2; gsub(/[()]/,"",c); print c, w }' "$D/deps.tgf" |
  awk -F'[: ]' '{ if (NF==7) {v=$5; s=$6; w=$7} else {v=$4; s=$5; w=$6}; print $1":"$2, $3, v, s, w }' > "$D/nodes.txt"
  # Upper-bound check: Maven picks the nearest version, Gradle (what these libraries are tested with) the highest.
  local bad=0 ga maxv
  for ga in $(awk '{print $1}' "$D/nodes.txt" | sort -u | grep -Ev "${UB_IGNORE:-^(com.google.guava:listenablefuture|com.google.errorprone:.*|com.google.auto.value:.*|org.jetbrains:annotations|org.jspecify:.*|org.jetbrains.kotlin:kotlin-stdlib-common)\$}"); do
    maxv=$(awk -v g="$ga" '$1==g{print $3}' "$D/nodes.txt" | sort -V | tail -1)
    for v in $(awk -v g="$ga" '$1==g && $5=="winner"{print $3}' "$D/nodes.txt" | sort -u); do
      [ "$v" = "$maxv" ] || { echo "UPPER-BOUND: $ga resolved $v but $maxv is requested: pin it (types jar+aar) in dependencyManagement" >&2; bad=1; }
    done
  done
  : > "$D/main.list.tmp"; : > "$D/test.list.tmp"
  awk '$5=="winner"' "$D/nodes.txt" | while read -r ga t v s w; do
    g=${ga%%:*}; a=${ga#*:}; gp=${g//.//}
    pom="$M2/$gp/$a/$v/$a-$v.pom"
    grep -q '<packaging>aar</packaging>' "$pom" 2>/dev/null || continue
    dir="$D/aar/$g/$a/$v"
    if [ ! -f "$dir/AndroidManifest.xml" ]; then
      mkdir -p "$dir"
      src="$M2/$gp/$a/$v/$a-$v.aar"
      [ -f "$src" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false
      unzip -qo "$src" -d "$dir"
      fix_res "$dir"
    fi
    case $s in test|provided) echo "$dir" >> "$D/test.list.tmp";; *) echo "$dir" >> "$D/main.list.tmp";; esac
    if [ "$t" = jar ]; then   # a POM said "jar" for an AAR-only artifact: satisfy Maven with an empty jar
      pj="$D/repo/$gp/$a/$v/$a-$v.jar"
      [ -f "$pj" ] || { mkdir -p "$(dirname "$pj")"; python3 -c "import zipfile,sys;zipfile.ZipFile(sys.argv[1],'w').close()" "$pj"; }
    fi
  done
  awk '!seen[$0]++' "$D/main.list.tmp" > "$D/main.list"
  awk '!seen[$0]++' "$D/test.list.tmp" | grep -vxF -f "$D/main.list" > "$D/test.list" || true
  rm -f "$D"/*.tmp
  echo "android.sh fetch: $(wc -l < "$D/main.list") main AARs, $(wc -l < "$D/test.list") test-only AARs"
  [ $bad = 0 ] || echo "android.sh fetch: upper-bound warnings above (set UB_IGNORE to silence)" >&2
}

# Debian's aapt v1 does not know aapt2's <id name="x"/> shorthand (lifecycle, savedstate, activity use it)
fix_res() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
}

gen() {
  local T=$BASE/target A=$BASE/target/android
  [ -f "$D/main.list" ] || { echo "run tools/android.sh fetch first" >&2; exit 1; }
  mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$A" "$T/generated-sources/r"
  # 1. AAR classes (+ libs/*.jar) -> output dirs (Maven never puts .aar files on a class path)
  if [ ! -f "$A/classes.stamp" ] || [ "$D/main.list" -nt "$A/classes.stamp" ] || [ "$D/test.list" -nt "$A/classes.stamp" ]; then
    local list out dir j
    for list in main test; do
      out=$T/classes; [ $list = test ] && out=$T/test-classes
      while read -r dir; do
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
          [ -f "$j" ] && unzip -qqo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
        done
      done < "$D/$list.list"
    done
    touch "$A/classes.stamp"
  fi
  # 2. aapt: one resource table for app + all AARs (app first = highest priority, then tree order)
  local fw=${FRAMEWORK_RES:-$D/framework/framework-res.apk}
  local args=() pkgs=() dir pkg
  [ -d src/main/res ] && args+=(-S src/main/res)
  while read -r dir; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done < <(cat "$D/main.list" "$D/test.list")
  # the app's own other R packages (the sdk files and the older splash screen import them)
  pkgs+=(com.renvonix.sdk com.zalrabex.sazalarm)
  local extra; extra=$(printf '%s\n' "${pkgs[@]}" | awk '!s[$0]++' | paste -sd: -)
  mkdir -p "$A/assets"; [ -d src/main/assets ] && cp -r src/main/assets/. "$A/assets/"
  # the "merged" manifest: the app's own (library manifests are not merged; see report)
  cp src/main/AndroidManifest.xml "$A/AndroidManifest.xml"
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$A/AndroidManifest.xml" -I "$fw" "${args[@]}" -A "$A/assets" \
      -J "$T/generated-sources/r" --extra-packages "$extra" -F "$A/resources.ap_"
  # 3. Robolectric binary-resources config (what AGP's includeAndroidResources writes)
  local app_pkg; app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
  mkdir -p "$A/res"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_merged_resources=$A/res
android_merged_assets=$A/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$app_pkg
PROPS
  echo "android.sh gen: R for $(( ${#pkgs[@]} + 1 )) packages, resources apk $(du -h "$A/resources.ap_" | cut -f1)"
}

"$@"
