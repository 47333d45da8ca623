#!/bin/bash
# 用 butterknife-compiler 为带 @BindView/@OnClick、却没有 _ViewBinding 文件的类生成绑定，再编译进 target/classes
set -e
cd "$(dirname "$0")/.."
cp="$(cat target/compile-classpath.txt):target/classes"
files=()
for f in $(grep -rlE "@(BindView|OnClick)" --include=*.java target/app-src); do
  [ -f "${f%.java}_ViewBinding.java" ] || files+=("$f")
done
[ ${#files[@]} -eq 0 ] && exit 0
gen=target/generated-sources/butterknife
rm -rf "$gen" target/butterknife-tmp && mkdir -p "$gen" target/butterknife-tmp
opens=()
for p in api code comp file main model parser processing tree util; do
  opens+=("-J--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED")
done
javac "${opens[@]}" -nowarn -encoding UTF-8 -source 8 -target 8 -proc:only -processor butterknife.compiler.ButterKnifeProcessor \
  -processorpath "$cp" -cp "$cp" -s "$gen" -d target/butterknife-tmp "${files[@]}" 2>&1 | grep -v "^warning\|^Note\|^1 warning" || true
javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -cp "$cp" -d target/classes $(find "$gen" -name '*.java')
