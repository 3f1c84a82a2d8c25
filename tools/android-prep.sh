#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (called by maven-antrun-plugin). DIR is the build
# directory (target):
#   android-prep.sh DIR       unpack DIR/aar/*.aar, adapt their res/ to Debian's aapt (v1), link
#                             src/main/res with them into DIR/resources.ap_ and R classes under
#                             DIR/generated-sources/aapt, and put the libraries' classes in
#                             DIR/classes
#   android-prep.sh DIR test  put androidx.test:monitor's classes in DIR/test-classes
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-target}"

fix_res() { # adapts one library's res/ to aapt v1
  rm -rf "$1"/res/*-v31
  find "$1/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' \
    -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' \
    -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g' \
    -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' {} +
  find "$1/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  # aapt v1 knows no <macro>: each @macro/name reference gets the macro's value (Material 1.9).
  python3 - "$1/res" <<'PY'
import glob, re, sys
files = glob.glob(sys.argv[1] + '/**/*.xml', recursive=True)
macros = {}
for f in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()))
def expand(text):
    return re.sub(r'@macro/(\w+)', lambda m: expand(macros[m.group(1)]), text)
for f in files if macros else []:
    s = open(f).read()
    t = expand(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s))
    if t != s:
        open(f, 'w').write(t)
PY
}

unpack() { # $1 = folder of .aar files, $2 = where their classes go
  for f in "$1"/*.aar; do
    d="${f%.aar}"
    if [ ! -f "$d/.unpacked" ]; then
      rm -rf "$d" && mkdir -p "$d" && (f=$(realpath "$f"); cd "$d" && jar xf "$f")
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (j=$(realpath "$j"); mkdir -p "$2" && cd "$2" && jar xf "$j")
      done
      rm -rf "$2/META-INF/versions"
      [ -d "$d/res" ] && fix_res "$d"
      touch "$d/.unpacked"
    fi
  done
}

if [ "${2:-}" = test ]; then
  unpack $T/test-aar $T/test-classes
  exit 0
fi

unpack $T/aar $T/classes
# R is made for every library package and for each package whose R the project's code names.
libs=$(for m in $T/aar/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done)
own="com.jalvivex.calendarplus.integration com.jalvivex.widgets.presentation com.jalvivex.core.shared
com.jalvivex.core.presentation.ui com.jalvivex.core.presentation.designsystem com.jalvivex.selectcalendars
com.jalvivex.vera.calendarplus.library com.jalvivex com.jalvivex.calendar.common com.jalvivex.contactsphoto
com.jalvivex.core.monetization com.jalvivex.core.presentation.ui.holidaysfilter mamboa.yearview"
extra=$(echo $libs $own | tr ' ' '\n' | sort -u | paste -sd: -)

rm -rf $T/generated-sources/aapt && mkdir -p $T/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(for d in $T/aar/*/res; do echo "-S $d"; done) \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/aapt -F $T/resources.ap_
