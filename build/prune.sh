#!/bin/bash
# 开发用：反复编译，把报错的源文件加进 build/excluded.txt，直到编译通过（源文件补齐后先删掉 excluded.txt 里的行再跑）
cd "$(dirname "$0")/.."
for i in $(seq 1 40); do
  mvn -o -q -B compile > target/prune.log 2>&1 && { echo "compiles after $i rounds"; exit 0; }
  new=$(grep -oE "target/app-src/[^:]+\.(java|kt)" target/prune.log | sed 's|target/app-src/||' | sort -u)
  [ -z "$new" ] && { echo "build fails without file errors: see target/prune.log"; exit 1; }
  echo "round $i: $(echo "$new" | wc -l) files"
  echo "$new" >> build/excluded.txt
done
