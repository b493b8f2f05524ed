#!/usr/bin/env bash
# Builds and tests the app, or starts it, with the shop's stand-ins (stubs/) up for the run.
#   bash run.sh test    build the app and run its tests
#   bash run.sh start   start the app (Splash, the launcher activity, under Robolectric) and save
#                       the screen it lands on as target/screen.png
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/stubs
mvn -B -q -f stubs/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/stubs/target/classpath.txt"
java -Djava.awt.headless=true -cp "$(cat stubs/target/classpath.txt)" stubs/ShopStub.java stubs target/stubs/requests.log \
    > target/stubs/out.log 2>&1 &
stub=$!
trap 'kill $stub 2>/dev/null || true' EXIT
for i in $(seq 120); do
    grep -q "stand-ins ready" target/stubs/out.log && break
    kill -0 $stub 2>/dev/null || { cat target/stubs/out.log; exit 1; }
    sleep 1
done
case "${1:-test}" in
    test) mvn -B test "${@:2}" ;;
    start) mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false ;;
    *) echo "usage: bash run.sh [test|start]"; exit 2 ;;
esac
