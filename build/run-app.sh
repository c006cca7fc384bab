#!/usr/bin/env bash
# Starts the app as its launcher does, in Robolectric, against the server replacement, and prints what
# the main screen shows. The server is started in the background when none answers on the port, and is
# left running so that a second run, with the login the first one saved, finds its session.
#   bash build/run-app.sh [mobile:password]      e.g. bash build/run-app.sh 13800000001:123456
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${ZDYP_PORT:-8686}
URL=http://127.0.0.1:$PORT/
mkdir -p target/app-run
mvn -q -B test-compile
if ! (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null; then
    mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/app-run/classpath.txt -Dmdep.includeScope=compile
    nohup java -cp "target/classes:$(cat target/app-run/classpath.txt)" stubserver.StubServer "$PORT" \
        > target/app-run/server.log 2>&1 &
    echo "server replacement started on $URL (pid $!, log target/app-run/server.log)"
    for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
fi
mvn -q -B surefire:test -Dtest=AppRun -Dzdyp.server="$URL" -Dzdyp.login="${1:-}" \
    -Dmaven.test.redirectTestOutputToFile=true
cat target/surefire-reports/com.dorberix.zdyp.AppRun-output.txt 2>/dev/null | grep -v "^\s*$" | sed -n '/^== main screen/,$p' | grep -v "^[A-Z]/\|^WARN\|^INFO\|^Invalid ID"
