#!/usr/bin/env bash
# Does the Android steps Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. AAR classes: classes.jar + libs/*.jar of compile/runtime-scope AARs are unpacked into
#     target/classes, of test-scope AARs into target/test-classes: the only class path entries that
#     javac, kotlinc and surefire all take and that need not exist before Maven resolves dependencies.
#  2. Resources: app res + every AAR's res -> aapt (Debian, Android 10) -> target/android/resources.apk
#     and R.java of the app package and extra app packages (target/generated-sources/aapt); R.java of
#     each AAR package from its R.txt with the app's ids. AAR res written for aapt2 is first
#     rewritten into what aapt (v1) accepts.
#     Data binding layouts are first rewritten as the Android Gradle plugin does (DataBindingLayouts.java).
#     The manifest gets the libraries' components and permissions (ManifestMerge.java).
#  3. Robolectric: com/android/tools/test_config.properties pointing at the manifest and resources.apk.
#  0. (first) Sources: src/main/java less the files named in excluded-sources.txt is mirrored (hard
#     links) into target/src-main, the build's source directory.
#  Provided-scope AARs (the support library) give classes only: no resources, manifest or R.
# Needs: bash, perl, unzip, a JDK (11+), aapt + android-framework-res (Debian packages).
# Usage: android-prepare.sh <basedir> <build dir> <app package> [extra R packages, colon separated]
set -eu   # no pipefail: a grep that finds nothing in a pipeline is fine
basedir=$1; target=$2; app_package=$3; extra_packages=${4:-}
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets
aars=$target/aar                       # filled by dependency:copy-dependencies, one folder per scope
work=$target/android
gen=$target/generated-sources/aapt
test_res=$target/generated-test-resources/android

# --- 0. sources less the exclusion list ---------------------------------------------------------
rm -rf "$target/src-main"; mkdir -p "$target/src-main"
cp -al "$basedir/src/main/java/." "$target/src-main/"
grep -v -e '^#' -e '^[[:space:]]*$' "$basedir/excluded-sources.txt" | (cd "$target/src-main" && tr '\n' '\0' | xargs -0 -r rm -f)
echo "android-prepare: $(find "$target/src-main" -name '*.java' -o -name '*.kt' | wc -l) source files after excluded-sources.txt"

for tool in aapt unzip perl; do
  command -v $tool >/dev/null || { echo "android-prepare: '$tool' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework_res" ] || { echo "android-prepare: $framework_res missing (apt-get install android-framework-res)" >&2; exit 1; }

# AAR classes unpacked by the previous run are removed first (listed in aar-files.txt), unless the
# set of AARs is the same, in which case they are kept.
stamp=$(ls -l "$aars"/*/*.aar 2>/dev/null | md5sum | cut -d' ' -f1)
reuse_classes=false
if [ -f "$work/aar-files.txt" ] && [ "$(cat "$work/aar-stamp" 2>/dev/null)" = "$stamp" ]; then
  reuse_classes=true
elif [ -f "$work/aar-files.txt" ]; then
  (cd "$target" && tr '\n' '\0' < "$work/aar-files.txt" | xargs -0 -r rm -f)
fi
[ "$reuse_classes" = true ] && cp "$work/aar-files.txt" "$target/aar-files.keep"
rm -rf "$work" "$gen" "$test_res"
mkdir -p "$work/aar" "$work/res" "$gen" "$test_res/com/android/tools" "$target/classes" "$target/test-classes"
[ "$reuse_classes" = true ] && mv "$target/aar-files.keep" "$work/aar-files.txt"

# --- 1. unpack AARs, collect classes, resources and R packages --------------------------------
res_dirs=()
lib_manifests=()
for aar in "$aars"/*/*.aar; do
  [ -e "$aar" ] || continue
  scope=$(basename "$(dirname "$aar")")
  name=$(basename "$aar" .aar)                     # groupId.artifactId-version (prependGroupId)
  dir=$work/aar/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ "$scope" = test ]; then dest=test-classes; else dest=classes; fi
  [ "$scope" = compile ] || [ "$scope" = runtime ] && lib_manifests+=("$dir/AndroidManifest.xml")
  if [ "$reuse_classes" = false ]; then
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$target/$dest"
      unzip -Z1 "$j" | grep -v '/$' | sed "s#^#$dest/#" >> "$work/aar-files.txt"
    done
  fi
  [ "$scope" = provided ] && continue              # classes only
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$work/res/$name"
    res_dirs+=("$work/res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    mkdir -p "$work/rtxt/$pkg"; cp "$dir/R.txt" "$work/rtxt/$pkg/$name.txt"
  fi
done
# a module-info.class in target/classes would make surefire use the module path
rm -f "$target"/{classes,test-classes}/{module-info.class,META-INF/MANIFEST.MF}
rm -f "$target"/{classes,test-classes}/META-INF/versions/*/module-info.class
echo "$stamp" > "$work/aar-stamp"; touch "$work/aar-files.txt"

# --- 2. make aapt2-era library resources digestible for aapt 1 (Android 10) -------------------
if [ ${#res_dirs[@]} -gt 0 ]; then
  cd "$work/res"
  # values/colors etc. only for API 31+ use framework resources Android 10 lacks (android:lStar,
  # @android:color/system_*): drop resource folders qualified -v31 and higher.
  find . -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])' -exec rm -rf {} +
  # <id name="x"/> (aapt2) -> <item type="id" name="x"/>
  grep -rlZ '<id ' --include='*.xml' . | xargs -0 -r perl -pi -e 's#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g'
  # <attr name="android:x" format=".."/> re-declares a framework attribute: drop the format
  grep -rlZ 'name="android:' --include='*.xml' . | xargs -0 -r perl -pi -e 's#<attr\s+format="[^"]*"\s+name="(android:[^"]+)"#<attr name="$1"#g; s#<attr\s+name="(android:[^"]+)"\s+format="[^"]*"#<attr name="$1"#g'
  # android:lStar (API 31) in styleables -> app attr android_lStar, so R.styleable.X_android_lStar still exists
  grep -rlZ 'name="android:lStar"' --include='*.xml' . | xargs -0 -r perl -pi -e 's#<attr\s+name="android:lStar"\s*/>#<attr name="android_lStar"/>#g'
  mkdir -p "$work/compat-res/values"
  echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$work/compat-res/values/compat.xml"
  # <dimen>30%</dimen> (a fraction) -> <item type="dimen" format="fraction">
  grep -rlZ '%</dimen>' --include='*.xml' . | xargs -0 -r perl -pi -e 's#<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g'
  # forward references @id/x in layouts -> @+id/x
  find . -path './*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's#="\@id/#="\@+id/#g'
  # <macro> (aapt2): inline every @macro/name and drop the definitions
  perl -e '
    use strict; my %m; my @files = grep { -f } split /\0/, `grep -rlZ -e "<macro" -e "\@macro/" --include=*.xml .`;
    for my $f (@files) { open my $h, "<", $f or die; local $/; my $c = <$h>;
      while ($c =~ m#<macro\s+name="([^"]+)"\s*>(.*?)</macro>#gs) { $m{$1} = $2 } }
    for my $f (@files) { open my $h, "<", $f or die; local $/; my $c = <$h>; close $h;
      for (1..5) { $c =~ s#\@macro/([A-Za-z0-9_.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge }
      $c =~ s#[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>\s*\n?##gs;
      open $h, ">", $f or die; print $h $c; close $h }'
  cd - >/dev/null
  res_dirs+=("$work/compat-res")
fi

# --- 3. data binding layouts (<layout> root): strip them as the Android Gradle plugin would -----
if grep -rlqs '<layout' "$app_res"/layout*; then
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" "$basedir/tools/DataBindingLayouts.java" "$app_res" "$work/app-res"
  app_res=$work/app-res
fi

# --- 4. manifest: library components/permissions merged in (androidx.startup & co.) -----------
"${JAVA_HOME:+$JAVA_HOME/bin/}java" "$basedir/tools/ManifestMerge.java" "$manifest" "$app_package" "$work/AndroidManifest.xml" "${lib_manifests[@]}"
manifest=$work/AndroidManifest.xml

# --- 5. aapt: resource table + R of the app package(s) -----------------------------------------
extra=$(echo "$extra_packages" | tr ':' '\n' | grep -v -x -e "$app_package" -e '' | sort -u | paste -sd: -)
args=(package -f -m --auto-add-overlay -M "$manifest" -S "$app_res")
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
[ -d "$app_assets" ] && args+=(-A "$app_assets")
args+=(-I "$framework_res" --custom-package "$app_package" -J "$gen" -F "$work/resources.apk" --output-text-symbols "$work")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
if ! aapt "${args[@]}" > "$work/aapt.log" 2>&1; then
  grep -v -e "has no default translation" -e '^$' "$work/aapt.log" >&2; echo "android-prepare: aapt failed" >&2; exit 1
fi

# --- 6. R of each AAR package: the AAR's own symbols (R.txt) with the app's final ids -----------
# (symbols the app table lacks, e.g. of dropped -v31 folders, get id 0: NotFoundException, not
# NoSuchFieldError, if ever used)
n_lib_r=0
for pdir in "$work"/rtxt/*/; do
  [ -d "$pdir" ] || continue
  pkg=$(basename "$pdir")
  [ "$pkg" = "$app_package" ] && continue
  out=$gen/$(echo "$pkg" | tr . /)/R.java
  [ -f "$out" ] && continue                       # an app package aapt already wrote
  mkdir -p "$(dirname "$out")"
  cat "$pdir"*.txt | sort -u -k2,2 -k3,3 | awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    FNR == 1 { print "package " pkg ";\n\npublic final class R {\n  private R() {}" }
    {
      k = $2 " " $3
      if ($2 != cur) { if (cur != "") print "  }"; print "  public static final class " $2 " {\n    private " $2 "() {}"; cur = $2 }
      if ($1 == "int[]") print "    public static final int[] " $3 " = " ((k in val) ? val[k] : "{}") ";"
      else print "    public static final int " $3 " = " ((k in val) ? val[k] : "0") ";"
    }
    END { if (cur != "") print "  }"; print "}" }' "$work/R.txt" - > "$out"
  n_lib_r=$((n_lib_r + 1))
done

# --- 7. Robolectric: binary resources from resources.apk --------------------------------------
cat > "$test_res/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$work/resources.apk
android_custom_package=$app_package
PROPS
echo "android-prepare: $(ls "$aars"/*/*.aar 2>/dev/null | wc -l) AARs, R for $n_lib_r AAR packages, resources.apk $(stat -c %s "$work/resources.apk") bytes"
