#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher entry, against the backend stand-in on 127.0.0.1:8085
# (R.string.BASE_SERVER_API_URL), its signalling on 8086; starts the stand-in first when nothing listens there (with the
# Java-WebSocket and slf4j-api jars of ~/.m2, which the build fills). See README, "Run the app".
set -euo pipefail
cd "$(dirname "$0")/.."
if ! (exec 3<>/dev/tcp/127.0.0.1/8085) 2>/dev/null; then
  mkdir -p target
  R=~/.m2/repository
  nohup java -cp "$R/org/java-websocket/Java-WebSocket/1.5.7/Java-WebSocket-1.5.7.jar:$R/org/slf4j/slf4j-api/2.0.6/slf4j-api-2.0.6.jar" \
    stubs/server/BackendServer.java > target/backend-stand-in.log 2>&1 &
  echo "Backend stand-in started (pid $!, log target/backend-stand-in.log)"
  for _ in $(seq 1 60); do (exec 3<>/dev/tcp/127.0.0.1/8085) 2>/dev/null && break; sleep 0.5; done
fi
mvn -B -ntp -q -Prun-app test -DskipTests
