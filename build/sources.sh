#!/bin/bash
# 编译用的源码树 target/app-src：src/main/java 和 stubs/java，去掉 build/excluded.txt 列出的、还编译不过的文件；先清掉上次编译的应用类
set -e
cd "$(dirname "$0")/.."
rm -rf target/app-src target/kotlin-classes target/classes/com/WellaRel && mkdir -p target/app-src
cp -r src/main/java/. target/app-src/
[ -d stubs/java ] && cp -r stubs/java/. target/app-src/
grep -v '^\s*\(#\|$\)' build/excluded.txt | while read -r f; do rm -f "target/app-src/$f"; done
